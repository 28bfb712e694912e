package com.dradatro.app.advancedA71021.define.view;

/**
 * WheelView 当前项变化的监听
 */
public interface OnWheelChangedListener {
	/**
	 * 当前项变化时回调
	 *
	 * @param wheel    变化的 WheelView
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
