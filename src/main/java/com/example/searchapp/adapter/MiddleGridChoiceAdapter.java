/*
 * Shows each string from the data list held by RootApdater as a text cell in the home page grid.
 * getExView fills one cell from getDatas() at the given position.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

import gxj.zlin.base.RootApdater;

//首页美食、酒店、娱乐的文字选择适配器
public class MiddleGridChoiceAdapter extends RootApdater<String>
{
	public MiddleGridChoiceAdapter(Context context, GridView listview)
	{
		super(context, listview);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent)
	{
		if(convertView==null)
		{
			// Inflated with a null parent, so the root layout parameters from the XML are not
			// applied. Recycled cells skip inflation and are only given new text.
			convertView = inflater.inflate(R.layout.activity_main_item_2_layout, null);
		}
		TextView tv_content = (TextView) convertView.findViewById(R.id.main_item_grid_2_tv);
		tv_content.setText(getDatas().get(position));
		return convertView;
	}
}
