/*
 * Builds a grid of thirteen image tiles from a list of menu items, with no banner, and routes each
 * tap to a screen. The tiles come from two places: the main layout holds style6_image1–9, and a
 * TableLayout inside it holds style_image01–04. Field names do not follow layout order: img_1 is
 * style6_image1, img_2–img_5 are the four table cells, and img_6–img_13 are style6_image2–9.
 * Loading and click handling both use the field number minus one as the list index, so each tile
 * opens the same item whose picture it shows.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

public class MainViewStyle6 extends BaseView{
	public static String tag = "ClassStyle6";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private TableLayout table1;
	private ImageView  img_1,img_2,img_3,img_4,img_5,img_6,img_7,img_8,img_9,
						img_10,img_11,img_12,img_13;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * Takes only the menu list; no banner or loading dialog is set up here.
	 */
	public MainViewStyle6(Activity activity,List<MianViewstlyBean> list_MianViewstlyBean) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		inflater = activity.getLayoutInflater();
		// The inflated root becomes the inherited mainView that initview searches.
		mainView = inflater.inflate(R.layout.main_view_style_6_layout, null);
		
	}
	
	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Both branches run initview, so the entity does not change what is shown.
		if (myBaseEntity != null) {
			initview();
		} else {
			initview();
		}
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		img_1 = (ImageView) mainView.findViewById(R.id.style6_image1);
		img_1.setOnClickListener(listener);
		// style6_image2–9 go into img_6–img_13, offset by four because img_2–img_5 are kept for
		// the table cells below.
		img_6 = (ImageView) mainView.findViewById(R.id.style6_image2);
		img_7 = (ImageView) mainView.findViewById(R.id.style6_image3);
		img_8 = (ImageView) mainView.findViewById(R.id.style6_image4);
		img_9 = (ImageView) mainView.findViewById(R.id.style6_image5);
		img_10 = (ImageView) mainView.findViewById(R.id.style6_image6);
		img_11 = (ImageView) mainView.findViewById(R.id.style6_image7);
		img_12 = (ImageView) mainView.findViewById(R.id.style6_image8);
		img_13 = (ImageView) mainView.findViewById(R.id.style6_image9);
		img_6.setOnClickListener(listener);
		img_7.setOnClickListener(listener);
		img_8.setOnClickListener(listener);
		img_9.setOnClickListener(listener);
		img_10.setOnClickListener(listener);
		img_11.setOnClickListener(listener);
		img_12.setOnClickListener(listener);
		img_13.setOnClickListener(listener);
		
		// The four table cells are looked up inside the TableLayout rather than the whole root,
		// and each gets its own listener with a fixed index from 1 to 4.
		table1 = (TableLayout) mainView.findViewById(R.id.style6_table1);
		img_2 = (ImageView)table1.findViewById(R.id.style_image01);
		img_3 = (ImageView)table1.findViewById(R.id.style_image02);
		img_4 = (ImageView)table1.findViewById(R.id.style_image03);
		img_5 = (ImageView)table1.findViewById(R.id.style_image04);
		img_2.setOnClickListener(listener1);
		img_3.setOnClickListener(listener2);
		img_4.setOnClickListener(listener3);
		img_5.setOnClickListener(listener4);
		
		// Field img_k loads item k−1 when the list is long enough; style6_image2 is img_6, so it
		// shows item 5, which matches its click index below. An eight-item list fills img_1–img_8
		// and leaves the rest unloaded.
		if( list_MianViewstlyBean != null  && list_MianViewstlyBean.size() > 0 ) {
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			if (list_MianViewstlyBean.size() > 1) UtilsTool.imageload_loadingpic(activity, img_2, list_MianViewstlyBean.get(1).getImageUrl());
			if (list_MianViewstlyBean.size() > 2) UtilsTool.imageload_loadingpic(activity, img_3, list_MianViewstlyBean.get(2).getImageUrl());
			if (list_MianViewstlyBean.size() > 3) UtilsTool.imageload_loadingpic(activity, img_4, list_MianViewstlyBean.get(3).getImageUrl());
			if (list_MianViewstlyBean.size() > 4) UtilsTool.imageload_loadingpic(activity, img_5, list_MianViewstlyBean.get(4).getImageUrl());
			if (list_MianViewstlyBean.size() > 5) UtilsTool.imageload_loadingpic(activity, img_6, list_MianViewstlyBean.get(5).getImageUrl());
			if (list_MianViewstlyBean.size() > 6) UtilsTool.imageload_loadingpic(activity, img_7, list_MianViewstlyBean.get(6).getImageUrl());
			if (list_MianViewstlyBean.size() > 7) UtilsTool.imageload_loadingpic(activity, img_8, list_MianViewstlyBean.get(7).getImageUrl());
			if (list_MianViewstlyBean.size() > 8) UtilsTool.imageload_loadingpic(activity, img_9, list_MianViewstlyBean.get(8).getImageUrl());
			if (list_MianViewstlyBean.size() > 9) UtilsTool.imageload_loadingpic(activity, img_10, list_MianViewstlyBean.get(9).getImageUrl());
			if (list_MianViewstlyBean.size() > 10) UtilsTool.imageload_loadingpic(activity, img_11, list_MianViewstlyBean.get(10).getImageUrl());
			if (list_MianViewstlyBean.size() > 11) UtilsTool.imageload_loadingpic(activity, img_12, list_MianViewstlyBean.get(11).getImageUrl());
			if (list_MianViewstlyBean.size() > 12) UtilsTool.imageload_loadingpic(activity, img_13, list_MianViewstlyBean.get(12).getImageUrl());
		}
	}
	
	/**
	 * Handles the nine style6 tiles: style6_image1 → 0 and style6_image2–9 → 5–12, skipping 1–4,
	 * which belong to the table cells.
	 */
	private android.view.View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.style6_image1:
				intentmumber(0);
				break;
			case R.id.style6_image2:
				intentmumber(5);
				break;
			case R.id.style6_image3:
				intentmumber(6);
				break;
			case R.id.style6_image4:
				intentmumber(7);
				break;
			case R.id.style6_image5:
				intentmumber(8);
				break;
			case R.id.style6_image6:
				intentmumber(9);
				break;
			case R.id.style6_image7:
				intentmumber(10);
				break;
			case R.id.style6_image8:
				intentmumber(11);
				break;
			case R.id.style6_image9:
				intentmumber(12);
				break;
			}
		}
	};
	
	/**
	 * One listener per table cell, each passing a hard-coded index instead of reading the view id:
	 * style_image01 → 1 through style_image04 → 4.
	 */
	private android.view.View.OnClickListener listener1 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			intentmumber(1);
		}
	};
	
	private android.view.View.OnClickListener listener2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			intentmumber(2);
		}
	};
	
	private android.view.View.OnClickListener listener3 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			intentmumber(3);
		}
	};
	
	private android.view.View.OnClickListener listener4 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			intentmumber(4);
		}
	};
	
	private void intentmumber(int position){
		// Positions at or beyond the list size are ignored, so with five items the tiles mapped to
		// 5–12 do nothing; the list must not be null.
		if (position >= list_MianViewstlyBean.size()) return;
		// menuId, trimmed and compared case-sensitively, picks one of five fixed activities;
		// unmatched items use orderId instead.
		if("Favorites".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){	
			Intent intent = new Intent (activity,CollectActivity.class);
			activity.startActivity(intent);
		}
		else if("Comment".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MyCommentActivity.class);
			activity.startActivity(intent);
		}
		else if("Order".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MyOrdersActivity.class);
			activity.startActivity(intent);
		}
		else if("Cart".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,Shopping_Buy_Car.class);
			activity.startActivity(intent);
		}
		else if("Msg".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MsgActivity.class);
			activity.startActivity(intent);
		}
		else{
			// orderId "0" shows a not-available toast; any other value goes through
			// Integer.parseInt on the untrimmed string to SlidingActivity.changeFragment, so it
			// must be plain digits.
			String orderId = list_MianViewstlyBean.get(position).getOrderId();
			if(!orderId.trim().equals("0")){
				SlidingActivity.getInstance().changeFragment(Integer.parseInt(orderId));
			}else{
				Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
