/*
 * Shows a three-tab member page built on TabHost, where a RadioGroup acts as the visible tab bar
 * and a coloured underline slides beneath it. The member bean and module id come from the saved
 * state or, on a first start, from the launching intent, and the bean is passed on to the first
 * tab's activity. Checking a radio button switches the TabHost by tag, while the group listener
 * animates the underline. The last chosen tab tag is written to the "tab" preferences when the
 * activity is destroyed.
 */
package com.dradatro.app.advancedA71021;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.umeng.analytics.MobclickAgent;

public class MemBerGroupActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Holds the tag of the last tab the user picked. It stays "" if the user never changes tabs,
	 * because the initial check happens before the listener is attached.
	 */
	public String whichTab = "";
	private TabHost tabHost;
	private Intent tab1;
	private Intent tab2;
	private RadioButton tab1_radio;
	private RadioButton tab2_radio;
	private ImageView img_line;
	public MemberListBean bean;
	public int moudId;
	public AppColorBean mAppColorBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main10);
		// Saved state wins over the intent. The bean stays null if neither source provides one.
		if(savedInstanceState!=null){
			bean=(MemberListBean) savedInstanceState.getSerializable("memberbean");
			moudId = savedInstanceState.getInt("moudId",0);
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean"); // 恢复Bean对象
		}else{
			if (getIntent().getSerializableExtra("memberbean")!=null) {
				bean=(MemberListBean) getIntent().getSerializableExtra("memberbean");
				moudId = getIntent().getIntExtra("moudId",0);
			}
		}
		tab1 = new Intent(this, MenBerDetailActivity.class);
		tab2 = new Intent(this, BaiduMapActivity.class);
		img_line = (ImageView) findViewById(R.id.img_line);
		Button back=(Button) findViewById(R.id.img_left);
		Button rigt=(Button) findViewById(R.id.img_right);
		rigt.setVisibility(View.INVISIBLE);
		// The underline is one third of the screen width and 4 pixels high, one slot for each of
		// the three tabs.
		int wigth = Info.widthPixels / 3;
		img_line.setScaleType(ImageView.ScaleType.FIT_XY);
		img_line.setLayoutParams(new LinearLayout.LayoutParams(wigth,4));
		img_line.setPadding(0, 0, 0, 1);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		back.setBackgroundResource(R.drawable.icon_64_6);
		TextView tv_title=(TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText("企业会员");
		tab1_radio = (RadioButton) findViewById(R.id.Tab1);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		RadioGroup main_tab = (RadioGroup) findViewById(R.id.main_tab);
		//顶部颜色渲染
		main_tab.setBackgroundColor(change2RGB(mAppColorBean.getMod_class_bg()));
		int color = change2RGB(mAppColorBean.getMod_class_text());
		// Checking Tab1 before attaching the listener means no callback fires while tabHost is
		// still null.
		tab1_radio.setChecked(true);
		tab1_radio.setOnCheckedChangeListener(this);
		tab2_radio = (RadioButton) findViewById(R.id.Tab2);
		tab2_radio.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.Tab3)).setOnCheckedChangeListener(this);
		img_line.setBackgroundColor(color);
		tabHost = getTabHost();
		// The first tab's activity receives the member bean under the extra key "picUrl".
		tabHost.addTab(buildTabSpec(
				"tab1",
				"第一",
				R.drawable.ic_launcher,tab1.putExtra("picUrl",bean)));
		tabHost.addTab(buildTabSpec(
				"tab2",
				"第二",
				R.drawable.ic_launcher,tab2));
		// 第三个标签: 企业的产品
		tabHost.addTab(buildTabSpec("tab3", "第三", R.drawable.ic_launcher,
				new Intent(this, MenBerProductListActivity.class)));
		main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			// startX holds where the previous animation ended, so each slide starts from the
			// underline's current place.
			int startX=0,endX=0,position=0;
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.Tab1:
					position=0;
					break;

				case R.id.Tab2:
					position=1;
					break;
				case R.id.Tab3:
					position=2;
					break;
				default:
					break;
				}
				// 文字图片的长度
				int mTabSpecWidth = group.getChildAt(position).getWidth();
				// The target offset is the tab index times the width of the checked child. For
				// example, with children 360 pixels wide, moving from Tab1 to Tab3 slides from 0
				// to 720.
				endX = position*mTabSpecWidth;
				TranslateAnimation mTranslateAnimation = new TranslateAnimation(
						startX, endX, 0, 0);// 平移动画
				mTranslateAnimation.setDuration(200); // 动画时间
				mTranslateAnimation.setFillEnabled(true); // true:图片停在动画结束位置
				mTranslateAnimation.setFillAfter(true);
				img_line.startAnimation(mTranslateAnimation);
				startX=endX;
			}
		});

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("memberbean", bean); // 保存Bean对象
		outState.putInt("moudId", moudId);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList); // 保存Bean对象
	}

	/**
	 * Each tab gets a tag, a text label with a launcher icon, and an activity intent as its
	 * content. The tags must match the ones used in onCheckedChanged.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, String text,
			int icLauncher, Intent content) {
		return tabHost
				.newTabSpec(tag)
				.setIndicator(text, getResources().getDrawable(icLauncher))
				.setContent(content);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also fires this listener, so only the newly checked button switches the tab.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.Tab1:
				whichTab = "tab1";
				tabHost.setCurrentTabByTag("tab1");
				break;
			case R.id.Tab2:
				whichTab = "tab2";
				tabHost.setCurrentTabByTag("tab2");
				break;
			case R.id.Tab3:
				whichTab = "tab3";
				tabHost.setCurrentTabByTag("tab3");
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The tab choice is written under the key "curent" before the superclass teardown.
		SharedPreferences settings = getSharedPreferences("tab", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("curent", whichTab);
		editor.commit();
		super.onDestroy();
	}
	/**
	 * 将"[r,g,b]"形式的颜色字符串变成RGB值
	 */
	private int change2RGB(String bean) {
		// The input needs at least three comma-separated integers with no spaces, because
		// Integer.parseInt does not trim. For example, "[12,34,56]" becomes the parts 12, 34 and
		// 56 and then Color.rgb(12,34,56).
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
