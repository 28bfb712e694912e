/*
 * Feeds four fixed sort choices to the shop filter popup's list, one CheckBox row per entry of
 * ITEMS: default order, lowest price, highest price and most sold.
 */
package com.dradatro.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dradatro.app.advancedA71021.R;

/**
 * 商城筛选弹出框的选项
 */
public class ShoppingFilterPopAdapter extends BaseAdapter {

	private static final String[] ITEMS = { "默认排序", "价格最低", "价格最高", "销量最多" };

	private Context context;

	public ShoppingFilterPopAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ITEMS.length;
	}

	@Override
	public Object getItem(int position) {
		return ITEMS[position];
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, the same index used into ITEMS.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only relabelled, so filter_checkbox_view is
		// inflated once per visible row.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.filter_checkbox_view, null);
		}
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
		checkBox.setText(ITEMS[position]);
		return convertView;
	}
}
