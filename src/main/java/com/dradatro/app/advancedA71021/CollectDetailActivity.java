/*
 * Opens a saved favourite in a WebView. It reads the CollectEntity from the "collect" extra, shows
 * its title and loads its url. The top bar is tinted with the colour bean of the static
 * Info.mLeftAppInfoList. That static object is written to the saved-state Bundle under "MainBean"
 * and read back here. This keeps it available when the activity is recreated after the process was
 * lost and the static field was reset.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.CollectEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.umeng.analytics.MobclickAgent;

/**
 * 收藏详情: 打开收藏的网页, 传入 "collect": CollectEntity
 */
public class CollectDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The restore must come before the colour bean is read from Info.mLeftAppInfoList below.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		setContentView(R.layout.webview);
		CollectEntity collect = (CollectEntity) getIntent().getSerializableExtra("collect");

		LinearLayout rltop = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		rltop.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.titlestr)).setText(collect.getTitle());

		WebView web = (WebView) findViewById(R.id.webview_webView);
		web.getSettings().setDefaultTextEncodingName("utf-8");
		// A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
		// them to another app.
		web.setWebViewClient(new WebViewClient());
		// A null url leaves the page blank and only the title is shown.
		if (collect.getContent_url() != null) {
			web.loadUrl(collect.getContent_url());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same key that onCreate reads back.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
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
