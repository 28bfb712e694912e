/*
 * Shows a web page whose address comes from the "opportunityItem" extra, or from saved state after
 * recreation, in a WebView with JavaScript enabled. The top bar takes its color from the static
 * Info.mLeftAppInfoList, which must be set before onCreate runs. Each page start and finish shows
 * and closes a progress dialog, and each resource load injects script read from the imageload.js
 * asset. Page script can call openImage through the "imagelistener" bridge to open
 * ShowWebImageActivity. showCustomView and hideCustomView share xCustomView, videoview and
 * xCustomViewCallback to put a full-screen view over the window and take it down again, and the
 * back key closes that view before it closes the activity.
 */
package com.dradatro.app.advancedA71021;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class OpportunityDetailActivity extends Activity{
	private WebView mWebview;
	private TextView btnComment;
	private int btnSelect=0;
	private TextView titletv;
	private EditText edit;
	private String opportunityItem;
	private MyProgressDialog myProgressDialog;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	private View xCustomView=null;
	private FrameLayout videoview =null;
	/**
	 * Match-parent size, used both for the custom view inside its holder and for the holder inside
	 * the decor view, so the custom view covers the whole window.
	 */
	protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		// Restores the static list and the URL from the bundle written in onSaveInstanceState, so
		// the color lookup and the page load below still have data after the activity is
		// recreated.
		if(savedInstanceState != null){
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			opportunityItem = savedInstanceState.getString("opportunityItem");
		}else{
			opportunityItem = getIntent().getStringExtra("opportunityItem");
		}
		// Dereferences the shared list directly, so onCreate throws if Info.mLeftAppInfoList is
		// null at this point.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		// Created before initWebContent because the first load calls onPageStarted, which shows
		// this dialog.
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		initMainView();
		initWebContent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("opportunityItem", opportunityItem);
	}
		
	private void initMainView() {
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When btnSelect is 1, back returns to the start state: it clears the title,
				// reloads opportunityItem and resets btnSelect to 0. In any other state it closes
				// the activity.
				if (btnSelect==1) {
					titletv.setText("");
					String str_url=opportunityItem;
					// With a null URL the reload and visibility changes are skipped, but btnSelect
					// is still reset below.
					if (opportunityItem!=null) {
						mWebview.loadUrl(str_url);
						btnComment.setVisibility(View.VISIBLE);
						mWebview.setVisibility(View.VISIBLE);
					}
					btnSelect=0;
				}else {
					finish();
				}
			}
		});
		titletv = (TextView) findViewById(R.id.titlestr);
		LinearLayout bottom= (LinearLayout) findViewById(R.id.bottom);
		bottom.setVisibility(View.GONE);
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initWebContent(){
		this.mWebview = (WebView)findViewById(R.id.content);
		mWebview.getSettings().setSupportZoom(false);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setPluginsEnabled(true);
		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Exposes a JavascriptInterface instance under the name "imagelistener", so page script
		// can call its openImage method.
		mWebview.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");
		
		mWebview.setWebViewClient(new WebViewClient(){
			// Loads every navigation in this same WebView; returning true tells the WebView the
			// URL has already been handled here.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				// Injects the script again on every resource load, so it is reapplied as the
				// page's images arrive. The asset is read from disk each time.
				addImageClickListener();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Closes the dialog that onPageStarted opened for this load.
				myProgressDialog.closeProgressDialog();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				myProgressDialog.showProgressDialog();
				super.onPageStarted(view, url, favicon);
			}
			
		});
		mWebview.loadUrl(opportunityItem);
	}
	private void addImageClickListener() {
		// An empty result, from a missing asset or a failed read, skips the load. Otherwise the
		// asset text is passed to loadUrl as one URL string.
		String imageloadJS = getFromAssets("imageload.js");
		if (!TextUtils.isEmpty(imageloadJS)) {
			mWebview.loadUrl(imageloadJS);
		}
	}
	private String getFromAssets(String fileName) {
		// Joins lines without separators, so the asset's line breaks are dropped: lines "a" and
		// "b" become "ab". Any exception returns "" and never partial text.
		String Result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(
					getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";

			while ((line = bufReader.readLine()) != null) Result += line;
		} catch (Exception e) {
			e.printStackTrace();
			Result = "";
		}
		return Result;
	}
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			showCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			hideCustomView();
		}
	}
	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (xCustomView != null) {
			callback.onCustomViewHidden();
			return;
		}
		getWindow().getDecorView();
		// Adds the black holder to the decor view, above the activity's content.
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		videoview = new FullscreenHolder(this);
		videoview.addView(view,COVER_SCREEN_PARAMS);
		decor.addView(videoview,COVER_SCREEN_PARAMS);
		xCustomView = view;
		setStatusBarVisibility(false);
		xCustomViewCallback = callback;
	}
	/**
	 * Undoes showCustomView in reverse: restores the status bar, removes the holder, clears both
	 * fields, then notifies the callback saved when the view was shown.
	 */
	private void hideCustomView() {
		if (xCustomView == null)
			return;
		setStatusBarVisibility(true);
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		decor.removeView(videoview);
		videoview = null;
		xCustomView = null;
		xCustomViewCallback.onCustomViewHidden();
	}
	
	private void setStatusBarVisibility(boolean visible) {
		// FLAG_FULLSCREEN is the mask, so passing 0 clears the flag and passing FLAG_FULLSCREEN
		// sets it. For example, visible=false hides the status bar.
		int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	
	/** 全屏容器界面 */
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			// Consumes every touch, so nothing reaches the views under the full-screen holder.
			return true;
		}

	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back hides an open custom view, or otherwise finishes. In both cases it returns true, so
		// the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (xCustomView != null) {
				hideCustomView();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Pauses the WebView along with the activity, and onResume resumes both together with the
		// analytics session.
		mWebview.onPause();
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		mWebview.onResume();
	}

	/** 大图点击接口 */
	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * @param object
		 *            被点击的图片url地址
		 * @param position
		 *            被点击的图片在页面上出现的位置0-x,直接传入函数里面
		 */
		public void openImage(String object,int position) {
			// Sends the clicked image URL and its 0-based position as extras. Because the context
			// is this activity, the new screen opens in the current task.
			Intent intent = new Intent();
			intent.putExtra("image_urls", object);
			intent.putExtra("position",position);
			intent.setClass(context, ShowWebImageActivity.class);
			context.startActivity(intent);
		}
	}

}
