/*
 * Shows each content item as a grid cell with its title, intro text and icon, all read from the
 * bean at that position; the icon value and the target ImageView are handed to
 * UtilsTool.imageload, and each cell keeps its three views in a tag-held holder for reuse.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.searchapp.bean.MainAppContentBean;
import com.example.searchapp.tool.UtilsTool;
import com.dradatro.app.advancedA71021.R;

import gxj.zlin.base.RootApdater;

public class RecommedChoiceAdapter extends RootApdater<MainAppContentBean>
{

	public RecommedChoiceAdapter(Context context, GridView listview)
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
			convertView = inflater.inflate(R.layout.activity_main_recomd_item_layout, null);
			//获取控件
			holder.img = (ImageView) convertView.findViewById(R.id.main_grid_recomd_img);
			holder.tv_title = (TextView) convertView.findViewById(R.id.main_grid_recomd_tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.main_grid_recomd_tv_content);
			
			convertView.setTag(holder);
		}else{
			// Recycled cells keep their holder, so only the text and icon are rebound here.
			holder = (Holder) convertView.getTag();
		}
		
		//设置数据
		holder.tv_title.setText(getDatas().get(position).getTitle());
		holder.tv_content.setText(getDatas().get(position).getIntro());
		// Loading is delegated along with the context; this adapter keeps no image state of its
		// own.
		UtilsTool.imageload(context, holder.img,getDatas().get(position).getIcon());
		return convertView;
	}
	
	private class Holder
	{
		ImageView img;
		TextView  tv_title;
		TextView tv_content;
	}
}
