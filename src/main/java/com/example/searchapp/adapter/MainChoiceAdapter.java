/*
 * Renders each string of the adapter's data as a grid cell with its text and a drawable from an
 * eight-entry icon array at the same index, inflating the cell layout once and reusing it
 * afterwards through a tag-stored holder.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

import gxj.zlin.base.RootApdater;

public class MainChoiceAdapter extends RootApdater<String>
{
	/**
	 * Index i of the data list gets icon i here, so the list may hold no more than eight items.
	 */
	private int[] img_arrs = new int[] {R.drawable.main_icon_food,R.drawable.icon_coffee,R.drawable.icon_mar,
			                            R.drawable.main_icon_hot,R.drawable.icon_mask,R.drawable.icon_tourism,
			                            R.drawable.icon_mic,R.drawable.icon_more};
	public MainChoiceAdapter(Context context, GridView listview)
	{
		super(context, listview);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		if(convertView==null)
		{
			holder = new Holder();
			convertView = inflater.inflate(R.layout.activity_main_item_1_layout, null);
			//获取控件
			holder.img = (ImageView) convertView.findViewById(R.id.main_item_grid_1_img);
			holder.tv_content = (TextView) convertView.findViewById(R.id.main_item_grid_1_tv);
			
			convertView.setTag(holder);
			
		}else{
			
			// Reused cells skip both inflation and the view lookups.
			holder = (Holder) convertView.getTag();
		}
		
		//设置数据
		holder.tv_content.setText(getDatas().get(position));
		holder.img.setBackgroundResource(img_arrs[position]);
		
		return convertView;
	}

	private class Holder
	{
		ImageView img;
		TextView tv_content;
	}
}
