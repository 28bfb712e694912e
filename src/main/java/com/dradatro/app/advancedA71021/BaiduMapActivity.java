/*
 * Shows one place as text in map_bubbleText and reports resume and pause to MobclickAgent. The
 * text is rebuilt on every onResume, either from the serialized "map" extra or from Info's static
 * company name and member coordinates.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.tool.Info;
import com.example.searchapp.bean.ResoultMapBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 地图: 显示一个地点的名称和坐标(百度地图 SDK 不在工程中, 地图的位置只显示这些)。
 * 地点为搜索结果的 "map"(ResoultMapBean), 否则为 Info.companyName / memberDetailLat / memberDetailLng
 * (会员详情、关于我们设置)。会员页的标签、"我的地图"菜单、搜索结果都打开它。
 */
public class BaiduMapActivity extends Activity {
	private TextView map_bubbleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_layout_m);
		map_bubbleText = (TextView) findViewById(R.id.map_bubbleText);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 作为会员页的标签时, 会员详情取回后才有坐标, 每次显示时刷新
		ResoultMapBean map = (ResoultMapBean) getIntent().getSerializableExtra("map");
		// With an extra, the text has three lines: name, address, then latitude and longitude.
		if (map != null) {
			map_bubbleText.setText(map.getName() + "\n" + map.getAddress() + "\n纬度：" + map.getLat() + "  经度："
					+ map.getLng());
		} else {
			// Without an extra, the static Info fields are read at the moment of resume, so the
			// text shows whatever values were last stored there.
			map_bubbleText.setText(Info.companyName + "\n纬度：" + Info.memberDetailLat + "  经度："
					+ Info.memberDetailLng);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
