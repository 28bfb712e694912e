/*
 * Shows one module as a web page in a WebView: init builds the address from the main_url string
 * resource, the path "Wap/Page.php?Mid=" and the module id at index piosition in
 * Info.mLeftAppInfoList, sets up the WebView and loads it. A progress dialog appears when a page
 * starts and is dismissed when it finishes. Download links with http or https addresses are handed
 * to another app through an ACTION_VIEW intent. onAttach must set activity and onCreateView must
 * bind web_egal before init runs. The global list is saved and restored under "MainBean", and it
 * also supplies the header colours and title.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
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
 * The constructor that takes an argument triggers this lint check; a re-created instance goes
 * through the no-argument constructor, so piosition is then 0.
 */
@SuppressLint("ValidFragment")
public class SingleFragment extends MiddleFragment {

	WebView web_egal;
	/**
	 * Index into Info.mLeftAppInfoList.getList(); it picks both the page address and the title.
	 */
	private int piosition;
	private ProgressDialog dialog;
	private String imgurl;
	private FragmentActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}
	public SingleFragment(int piosition) {
		super();
		this.piosition = piosition;
	}
	public SingleFragment() {

	}
	@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles",
		"SetJavaScriptEnabled" })
	public void init() {
		StringBuffer sb = new StringBuffer();
		// main_url is joined straight to the path with no separator added, so any slash between
		// host and path must come from the resource value.
		sb.append("http://").append(activity.getString(R.string.main_url)).append("Wap/Page.php?Mid=").append(Info.mLeftAppInfoList.getList().get(piosition).getModuleId());
		imgurl=sb.toString();
		// The dialog is created here but shown only by onPageStarted.
		dialog = UtilsTool.showProgressDialog(activity, "正在加载中");
		web_egal.getSettings().setDefaultTextEncodingName("utf-8");
		web_egal.setSelected(true);
		web_egal.setScrollBarStyle(0);
		android.webkit.WebSettings webSetting = web_egal.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		// File access and scripts opening windows by themselves are turned off, while JavaScript
		// and DOM storage stay on for the loaded page.
		webSetting.setAllowFileAccess(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDefaultFontSize(14);
		// LOAD_DEFAULT makes the WebView use its cache according to the HTTP caching headers.
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		web_egal.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Called for every page start, including links followed inside the WebView, so the
				// dialog reappears on each navigation.
				dialog.show();
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links are loaded in this same WebView rather than passed to an outside browser.
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		web_egal.setWebChromeClient(new WebChromeClient() {
			// Both storage-quota callbacks only call the default handling.
			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long quota,
					long estimatedDatabaseSize, long totalQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				super.onExceededDatabaseQuota(url, databaseIdentifier, quota,
						estimatedDatabaseSize, totalQuota, quotaUpdater);
			}

			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage,
					long quota, WebStorage.QuotaUpdater quotaUpdater) {
				super.onReachedMaxAppCacheSize(requiredStorage, quota,
						quotaUpdater);
			}
		});
		web_egal.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Only http and https addresses are passed on as ACTION_VIEW intents; other
				// schemes start nothing.
				if (url != null && url.startsWith("https://")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url.startsWith("http://")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});
		if (imgurl != null) {
			web_egal.loadUrl(imgurl);
			System.out.println(imgurl);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean",Info.mLeftAppInfoList);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with attachToRoot set to true, so the returned view is the inherited root
		// container.
		View view = inflater.inflate(R.layout.lottery_layout, (ViewGroup) root, true);

		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(change2RGB(mAppColorBean
				.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));

		tabs.setVisibility(View.GONE);

		// Must be bound before init(), which dereferences web_egal throughout.
		web_egal = (WebView) view.findViewById(R.id.lottery_web);
		init();
		return view;
	}
	/**
	 * Same parsing as in RssFragment: "[12,34,56]" gives Color.rgb(12,34,56); spaces or fewer than
	 * three numbers make it throw.
	 */
	private int change2RGB(String str) {
		String[] strs = str.replace("[", "").replace("]", "").split(",");
		int r1 = Integer.parseInt(strs[0]);
		int g = Integer.parseInt(strs[1]);
		int b = Integer.parseInt(strs[2]);
		int back_color = Color.rgb(r1, g, b);
		return back_color;
	}
	@Override
	public void onDestroy() {
		// The WebView is destroyed before the superclass teardown.
		web_egal.destroy();
		super.onDestroy();
	}

	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);

		// The title is the menu name of the module at piosition, the same entry used to build the
		// URL.
		tv_title.setText(Info.mLeftAppInfoList.getList().get(piosition)
				.getMenuName());

	}

}
