package com.dradatro.app.advancedA71021.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 瀑布流列表的基类: 持有适配器和列表项点击监听
 *
 * @param <T> 适配器类型
 */
public abstract class PLA_AdapterView<T extends Adapter> extends FrameLayout {

	private OnItemClickListener mOnItemClickListener;

	/**
	 * 列表项点击的监听
	 */
	public interface OnItemClickListener {
		/**
		 * @param parent   被点击的列表
		 * @param view     被点击的列表项
		 * @param position 列表项的位置(含列表头部)
		 * @param id       列表项的 id
		 */
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * 通知点击监听
	 *
	 * @return 有监听时返回 true
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}
}
