/*
 * Supplies four fixed radius choices, 500, 1000, 2000 and 5000 metres nearby, to the popup list on
 * the search result page, one TextView row each.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

//搜索结果页选择搜索半径的菜单
public class MainPopAdapter extends BaseAdapter {

	private String[] items = new String[] { "附近500米", "附近1000米", "附近2000米", "附近5000米" };
	private LayoutInflater inflater;

	public MainPopAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast straight to TextView, so the root of the pop_item layout must be
		// a TextView for the cast to succeed.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = (TextView) inflater.inflate(R.layout.pop_item, parent, false);
		}
		tv.setText(items[position]);
		return tv;
	}
}
