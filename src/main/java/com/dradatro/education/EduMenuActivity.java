/*
 * Shows a weekly menu screen with one button per day and opens a detail screen for the chosen day.
 * onCreate colours the header, registers this activity as the click listener for the back button
 * and all seven day buttons, and requests the menu data for this app id. interface1 keeps the
 * first entry of the result and loads its picture as the background. onClick ignores the day
 * buttons until that entry exists, then passes the day's three text and picture pairs to
 * EduMenuListActivity through intent.
 */
package com.dradatro.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.education.bean.EduFoodbean;
import com.dradatro.education.bean.EduFoodlist;
import com.dradatro.education.parser.Edu_Food_parser;

public class EduMenuActivity extends Activity implements View.OnClickListener {
	
	private Button edu_img1, edu_img2, edu_img3, edu_img4, edu_img5,
			edu_img6, edu_img7;
	private Button button;
	private LinearLayout layout;
	private TextView title;
	/**
	 * Holds only the first EduFoodbean of the result. It stays null until data arrives, and stays
	 * null for good when the result list is empty.
	 */
	private EduFoodbean foodlist;
	private ImageView edu_back;
	private MyProgressDialog myProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_menu);

		myProgressDialog = new MyProgressDialog(EduMenuActivity.this,
				getString(R.string.loading));
		edu_img1 = (Button) findViewById(R.id.edu_menu_imageView1);
		edu_img2 = (Button) findViewById(R.id.edu_menu_imageView2);
		edu_img3 = (Button) findViewById(R.id.edu_menu_imageView3);
		edu_img4 = (Button) findViewById(R.id.edu_menu_imageView4);
		edu_img5 = (Button) findViewById(R.id.edu_menu_imageView5);
		edu_img6 = (Button) findViewById(R.id.edu_menu_imageView6);
		edu_img7 = (Button) findViewById(R.id.edu_menu_imageView7);
		edu_back = (ImageView) findViewById(R.id.edu_menu_backgroud);
		layout = (LinearLayout) findViewById(R.id.liner);
		
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean
				.getMod_top_bg()));
		title.setText("食谱");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		
		button = (Button) findViewById(R.id.img_left_push);
		// One listener handles all eight buttons, and onClick tells them apart by view id.
		button.setOnClickListener(this);
		edu_img1.setOnClickListener(this);
		edu_img2.setOnClickListener(this);
		edu_img3.setOnClickListener(this);
		edu_img4.setOnClickListener(this);
		edu_img5.setOnClickListener(this);
		edu_img6.setOnClickListener(this);
		edu_img7.setOnClickListener(this);
		
		Edu_Food_parser food_parser = new Edu_Food_parser(getString(R.string.app_id));
		NetTool.netWork(interface1, food_parser, myProgressDialog, this);
	}
	
	
	
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				EduFoodlist foods = (EduFoodlist) myBaseEntity;
				// An empty result keeps foodlist null, so the day buttons do nothing.
				if (!foods.getEduFoodbeans().isEmpty()) {
					foodlist = foods.getEduFoodbeans().get(0);
					// The background picture is the first entry's pic.
					UtilsTool.imageload(EduMenuActivity.this, edu_back, foodlist.getPic());
				}
				
			}
			// Closed on every callback, whether or not data arrived.
			myProgressDialog.closeProgressDialog();
		}
	};
	
	@Override
	public void onClick(View v) {
		// the day buttons need the menu data to have arrived
		if (v.getId() != R.id.img_left_push && foodlist == null) {
			return;
		}
		// Each day case reads that day's object from foodlist and passes its three pairs in a
		// fixed order, each text followed by its picture, to match intent's parameter order.
		switch (v.getId()) {
		case R.id.img_left_push:
			EduMenuActivity.this.finish();
			break;
		case R.id.edu_menu_imageView1:
			intent(foodlist.getMonday().getMon_zc(),foodlist.getMonday().getZcpic(),
					foodlist.getMonday().getMon_wc(),foodlist.getMonday().getWcpic(),
					foodlist.getMonday().getMon_wwc(),foodlist.getMonday().getWwcpic());
			break;
		case R.id.edu_menu_imageView2:
			intent(foodlist.getTuesday().getTus_zc(),foodlist.getTuesday().getTus_zc_pic(),
					foodlist.getTuesday().getTus_wc(),foodlist.getTuesday().getTus_wc_pic(),
					foodlist.getTuesday().getTus_wwc(),foodlist.getTuesday().getTus_wwc_pic());
			break;
		case R.id.edu_menu_imageView3:
			intent(foodlist.getWednesday().getWed_zc(),foodlist.getWednesday().getWed_zc_pic(),
					foodlist.getWednesday().getWed_wc(),foodlist.getWednesday().getWed_wc_pic(),
					foodlist.getWednesday().getWed_wwc(),foodlist.getWednesday().getWed_wwc_pic());
			break;
		case R.id.edu_menu_imageView4:
			intent(foodlist.getThursday().getThu_zc(),foodlist.getThursday().getThu_zc_pic(),
					foodlist.getThursday().getThu_wc(),foodlist.getThursday().getThu_wc_pic(),
					foodlist.getThursday().getThu_wwc(),foodlist.getThursday().getThu_wwc_pic());
			break;
		case R.id.edu_menu_imageView5:
			intent(foodlist.getFriday().getFri_zc(),foodlist.getFriday().getFri_zc_pic(),
					foodlist.getFriday().getFri_wc(),foodlist.getFriday().getFri_wc_pic(),
					foodlist.getFriday().getFri_wwc(),foodlist.getFriday().getFri_wwc_pic());
			break;
		case R.id.edu_menu_imageView6:
			intent(foodlist.getSaturday().getSat_zc(),foodlist.getSaturday().getSat_zc_pic(),
					foodlist.getSaturday().getSat_wc(),foodlist.getSaturday().getSat_wc_pic(),
					foodlist.getSaturday().getSat_wwc(),foodlist.getSaturday().getSat_wwc_pic());
			break;
		case R.id.edu_menu_imageView7:
			intent(foodlist.getSunday().getSun_zc(),foodlist.getSunday().getSun_zc_pic(),
					foodlist.getSunday().getSun_wc(),foodlist.getSunday().getSun_wc_pic(),
					foodlist.getSunday().getSun_wwc(),foodlist.getSunday().getSun_wwc_pic());
			break;
		}
	}
	
	/**
	 * Packs the six strings into a Bundle under the keys mt, mi, at, ai, et and ei, then starts
	 * EduMenuListActivity with it. The receiving screen has to read the same keys. The parameters
	 * come in pairs, each text followed by its picture.
	 */
	private void intent(String mt,String mi,String at,String ai,String et,String ei){
		Intent intent = new Intent(EduMenuActivity.this, EduMenuListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mt", mt);
		bundle.putString("mi", mi);
		bundle.putString("at", at);
		bundle.putString("ai", ai);
		bundle.putString("et", et);
		bundle.putString("ei", ei);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
