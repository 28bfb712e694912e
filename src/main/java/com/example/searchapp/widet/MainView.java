/*
 * Built in code with the app to show. The constructor inflates result_item_sh straight into this
 * LinearLayout, then fills the name, intro, phone and icon from the AppBean. The layout must
 * therefore contain those four ids, and app must not be null.
 */
package com.example.searchapp.widet;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.searchapp.bean.AppBean;
import com.example.searchapp.tool.UtilsTool;
import com.dradatro.app.advancedA71021.R;

/**
 * 搜索结果列表的头部: 与关键字对应的应用
 */
public class MainView extends LinearLayout {

	public MainView(Context context, AppBean app) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.result_item_sh, this);
		((TextView) findViewById(R.id.name)).setText(app.getName());
		((TextView) findViewById(R.id.content)).setText(app.getIntro());
		((TextView) findViewById(R.id.phone)).setText(app.getTel());
		UtilsTool.imageload(context, (ImageView) findViewById(R.id.img), app.getIcon());
	}
}
