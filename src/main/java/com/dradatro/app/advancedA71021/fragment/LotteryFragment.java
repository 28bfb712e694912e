/*
 * Shows a lottery web page for the current user inside the screen that MiddleFragment hosts.
 * onCreateView inflates the layout into root, recolors the shared header views from the color bean
 * of Info.mLeftAppInfoList, hides the tabs, and then finds the WebView and calls init. init builds
 * the page URL from main_url, app_id and a mid value, configures the WebView and loads the page,
 * showing a progress dialog that follows page start and finish. Info.mLeftAppInfoList is written
 * to the saved instance state under the key MainBean and read back from it.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

/**
 * 抽奖网页界面
 */
@SuppressLint("ValidFragment")
public class LotteryFragment extends MiddleFragment{

	/**
	 * Set in onAttach, and read by init for preferences, string resources and the dialog, so init
	 * only works once the fragment is attached.
	 */
	private FragmentActivity activity;

	WebView web_egal;

	/**
	 * Index into Info.mLeftAppInfoList.getList() for the header title; the no-argument constructor
	 * leaves it at 0.
	 */
	private int piosition;

	private String imgurl;

	private ProgressDialog dialog;

	public void onAttach(Activity activity) {

		super.onAttach(activity);

		this.activity = (FragmentActivity) activity;
	}

	/**
	 * Android re-creates fragments through the public no-argument constructor.
	 */
	public LotteryFragment() {
	}

	public LotteryFragment(int piosition) {
		this.piosition = piosition;
	}

	@SuppressLint({
			"WorldWriteableFiles", "WorldReadableFiles", "SetJavaScriptEnabled" })
	public void init() {
		// A missing userId yields the empty default, which selects the device branch below.
		String userId = activity.getSharedPreferences("person_info",
				Context.MODE_PRIVATE)
				.getString("userId", "");
		StringBuffer sb = new StringBuffer();
		// 未登录时用设备标识作为mid
		if (userId.equalsIgnoreCase("")) {
			sb.append("http://");
			sb.append(activity.getString(R.string.main_url));
			sb.append("Wap/Ext/Lottery.php?rid=")
					.append(activity.getString(R.string.app_id))
					.append("&mid=")
					.append(UtilsTool.getDeviceIEME(activity));
		} else {
			sb.append("http://");
			sb.append(activity.getString(R.string.main_url));
			sb.append("Wap/Ext/Lottery.php?rid=")
					.append(activity.getString(R.string.app_id))
					.append("&mid=").append(userId);
		}
		imgurl = sb.toString();
		// The dialog must exist before the WebViewClient callbacks below use it.
		dialog = UtilsTool.showProgressDialog(activity, "正在加载中");

		web_egal.getSettings().setDefaultTextEncodingName("utf-8"); // 编码格式
		web_egal.setSelected(true);
		web_egal.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = web_egal.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);// 支持缩放
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDefaultFontSize(14);// 设置字体大小
		// LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
		// LOAD_DEFAULT:（默认）根据cache-control决定是否从网络上取数据。
		// LOAD_NO_CACHE:不使用缓存，只从网络获取数据.
		// LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Every navigation shows the dialog on page start and dismisses it on finish.
		web_egal.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				dialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view,
					String url) {
				// Links are loaded into this same WebView instead of being handed to another app.
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}

		});

		web_egal.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long currentQuota,
					long estimatedSize, long totalUsedQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				super.onExceededDatabaseQuota(url, databaseIdentifier,
						currentQuota, estimatedSize, totalUsedQuota,
						quotaUpdater);

			}

			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage,
					long quota, WebStorage.QuotaUpdater quotaUpdater) {
				super.onReachedMaxAppCacheSize(requiredStorage, quota,
						quotaUpdater);
			}

		});
		if (imgurl != null)
			web_egal.loadUrl(imgurl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// With attachToRoot true the inflater returns root itself, so the view returned here is
		// root.
		View view = inflater.inflate(R.layout.lottery_layout,
				(ViewGroup) root, true);

		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		MiddleFragment.liner
				.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean
				.getMod_name()));
		MiddleFragment.tabs.setVisibility(View.GONE);

		// web_egal has to be assigned before init, which configures it straight away.
		web_egal = (WebView) view.findViewById(R.id.lottery_web);
		init();

		return view;
	}

	// 将"[r,g,b]"格式的字符串转换为颜色值
	private int change2RGB(String bean) {
		// For "[12,34,56]" the brackets are stripped, the split gives "12","34","56", and the
		// result is Color.rgb(12,34,56); spaces are not trimmed, so "[1, 2, 3]" throws
		// NumberFormatException, as does any string with fewer than three parts.
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the shared menu data that onSaveInstanceState stored under MainBean.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// The title is the menu name of the entry at piosition, so piosition has to lie inside the
		// list.
		tv_title.setText(((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(piosition))
				.getMenuName());
	}

}
