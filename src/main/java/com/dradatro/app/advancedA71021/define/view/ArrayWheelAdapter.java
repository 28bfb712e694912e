/*
 * Wraps an array for WheelView and returns items as text by index.
 */
package com.dradatro.app.advancedA71021.define.view;

/**
 * WheelView 的数组适配器
 *
 * @param <T> 元素类型, 显示其 toString()
 */
public class ArrayWheelAdapter<T> {

	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public String getItem(int index) {
		// With 3 items, index 3 or -1 returns null instead of throwing.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	public int getItemsCount() {
		return items.length;
	}
}
