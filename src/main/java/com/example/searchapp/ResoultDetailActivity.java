/*
 * Shows the detail page for one app result, passed as a serialized AppBean under the "name" extra.
 * onLoad posts a ProductDetailParser built from the app's name. The response's AppInfoBean and
 * CompanyBean then fill the text fields, the icon and a row of screenshots parsed from a bracketed
 * URL list. The "position" extra picks the layout: "2" runs showtext2; any other value runs
 * showtext1, which hides one section and shows a phone button and intro text. The phone button
 * opens the dialer with the app's number, and the download button opens the app's Android link.
 */
package com.example.searchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.searchapp.bean.AppBean;
import com.example.searchapp.bean.AppInfoBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.example.searchapp.bean.CompanyBean;
import com.example.searchapp.bean.ResultDetailBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.example.searchapp.network.ProductDetailParser;
import com.example.searchapp.tool.UtilsTool;
import com.dradatro.app.advancedA71021.R;
import com.umeng.analytics.MobclickAgent;

import gxj.zlin.imgLoad.ImageFetcher;

/**
 * 搜索结果的详情页面
 */
public class ResoultDetailActivity extends Activity implements OnClickListener{

	private TextView tv_name,tv_lager,tv_info;
	private ImageView img,img_back;
	private Button btn_phone;
	private ProgressDialog dialog;
	private AppBean appbean;
	private String position;
	private TextView tv_detail_number,tv_detail,tv_company_name,tv_phone,tv_email,tv_net;
	private Button btn_down_load;
	private LinearLayout liner_img,layout;
	private AppInfoBean mAppInfoBean;
	private CompanyBean mCompanyBean;
	private ImageFetcher mImageFetcher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.result_detail_layout);

		// init must run first, because it reads the extras and looks up every view that
		// initListener and onLoad use.
		init();
		initListener();
		onLoad();
	}

	/**
	 * 方法说明：初始化控件<br>
	 */
	private void init() {
		
		// The extra must hold a Serializable AppBean, as put by the results list. Nothing below
		// checks the cast.
		appbean = (AppBean) getIntent().getSerializableExtra("name");
		position = getIntent().getStringExtra("position");
		liner_img = (LinearLayout) findViewById(R.id.result_detail_liner_layout);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img = (ImageView) findViewById(R.id.img);
		btn_phone = (Button) findViewById(R.id.result_btn_phone);
		img_back = (ImageView) findViewById(R.id.map_img_back);
		layout = (LinearLayout) findViewById(R.id.layout);
		btn_down_load = (Button) findViewById(R.id.resut_btn_down_load);
		tv_detail_number = (TextView) findViewById(R.id.result_detail_number);
		tv_lager = (TextView) findViewById(R.id.result_tv_lager);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_detail = (TextView) findViewById(R.id.result_detail_tv_detail);
		tv_company_name = (TextView) findViewById(R.id.result_detail_company_name);
		tv_phone = (TextView) findViewById(R.id.result_detail_phone);
		tv_email = (TextView) findViewById(R.id.result_detail_email);
		tv_net = (TextView) findViewById(R.id.result_detail_net);
		btn_down_load.setOnClickListener(this);
	}
	/**
	 * 方法说明：初始化监听器<br>
	 */
	private void initListener() {
		img_back.setOnClickListener(this);
		btn_phone.setOnClickListener(this);
		
	}
	/**
	 * 方法说明：获取网络数据<br>
	 */
	private void onLoad() {
		
		mImageFetcher = new ImageFetcher(this,240);
		mImageFetcher.setLoadingImage(R.drawable.icon_list);
		dialog = UtilsTool.showProgressDialog(this,"正在加载!");
		// When there is no bean or no name, no request is made and the views keep their layout
		// defaults.
		if(appbean!=null && appbean.getName()!=null){
			dialog.show();
			ProductDetailParser pp = new ProductDetailParser(appbean.getName());
			Network.httppost(this, pp, new HttpResponse() {

						@Override
						public void comeback(BaseEntity response) {
							dialog.dismiss();
							if(response!=null){
								ResultDetailBean bean = (ResultDetailBean) response;
								mAppInfoBean = bean.getAppInfo();
								mCompanyBean = bean.getCompany();
								// Only "2" picks showtext2; the results list sends "1", which
								// falls through to showtext1.
								if(position.equals("2")){
									showtext2();
								}else {
									showtext1();
								}
							}
						}
					});
		}
	}
	/**
	 * 方法说明：数据设置<br>
	 */
	private void showtext2() {
		
		tv_company_name.setText(appbean.getName());
		if(mCompanyBean!=null){
			tv_phone.setText(mCompanyBean.getPhone());
			tv_email.setText(mCompanyBean.getEmail());
			tv_net.setText(mCompanyBean.getWeb());
		}
		if(mAppInfoBean!=null){
			tv_name.setText(mAppInfoBean.getName());
			tv_detail_number.setText(mAppInfoBean.getDownload());
			tv_detail.setText(mAppInfoBean.getIntro());
			tv_lager.setText(mAppInfoBean.getSize());
			UtilsTool.imageload(this, img, mAppInfoBean.getIcon());
			// The content field holds a bracketed, quoted list of image URLs, e.g. ["u1","u2"]. It
			// is trimmed and its brackets stripped to "u1","u2", split on commas, and each piece
			// loses its first and last character to give u1 and u2.
			String img_url = mAppInfoBean.getContent();
			// A null, blank or "[]" value adds no images.
			if(img_url!=null && !img_url.trim().equalsIgnoreCase("")&& !img_url.trim().equalsIgnoreCase("[]")){
				String img_url_2 = img_url.trim().substring(1, img_url.trim().length()-1);
				String strings[] = img_url_2.split(",");
				for (int i = 0; i < strings.length; i++) {
					String url = strings[i];
				    String url_2 = url.substring(1, url.length()-1);
					ImageView img = new ImageView(this);
			        img.setScaleType(ScaleType.FIT_XY);
			        // The LinearLayout params set just below replace these, giving each image a
			        // fixed 240 by 400 size with a 14-pixel margin.
			        img.setLayoutParams(new Gallery.LayoutParams(200,400));
			        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(240,400);
			        params.setMargins(14, 14, 14, 14);
			        img.setLayoutParams(params);
					UtilsTool.imageload(this, img, url_2);
					// Images are appended to the strip, so it ends up with one view for each URL
					// in the list.
					liner_img.addView(img,params);
				}
			}
		}
	}
	/**
	 * 方法说明：电话菜单数据显示<br>
	 */
	private void showtext1() {
		
		tv_company_name.setText(appbean.getName());
		// The phone layout hides the section held in layout and shows the call button and intro
		// text instead.
		layout.setVisibility(View.GONE);
		btn_phone.setVisibility(View.VISIBLE);
		tv_info.setVisibility(View.VISIBLE);
		// The button shows the raw phone number, and tapping it dials that same number.
		btn_phone.setText(appbean.getTel());
		tv_info.setText(appbean.getIntro());
		
		if(mCompanyBean!=null){
			tv_phone.setText(mCompanyBean.getPhone());
			tv_email.setText(mCompanyBean.getEmail());
			tv_net.setText(mCompanyBean.getWeb());
		}
		if(mAppInfoBean!=null){
			tv_name.setText(mAppInfoBean.getName());
			tv_detail_number.setText(mAppInfoBean.getDownload());
			tv_detail.setText(mAppInfoBean.getIntro());
			tv_lager.setText(mAppInfoBean.getSize());
			UtilsTool.imageload(this, img, mAppInfoBean.getIcon());
			String img_url = mAppInfoBean.getContent();
			if(img_url!=null && !img_url.trim().equalsIgnoreCase("")&& !img_url.trim().equalsIgnoreCase("[]")){
				String img_url_2 = img_url.trim().substring(1, img_url.trim().length()-1);
				String strings[] = img_url_2.split(",");
				for (int i = 0; i < strings.length; i++) {
					String url = strings[i];
				    String url_1 = url.substring(1, url.length()-1);
					ImageView img = new ImageView(this);
			        img.setScaleType(ScaleType.FIT_XY);
			        // Unlike showtext2, these images take their natural size and are not fixed to
			        // 240 by 400.
			        img.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        params.setMargins(14, 14, 14, 14);
			        img.setLayoutParams(params);
					UtilsTool.imageload(this, img, url_1);
					liner_img.addView(img,params);
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_img_back:
			finish();
			break;
		case R.id.result_btn_phone:
			Intent intent = new Intent();
	        // The DIAL action opens the dialer with the number filled in but does not place the
	        // call.
	        intent.setAction("android.intent.action.DIAL");
	        intent.setData(Uri.parse("tel:"+appbean.getTel()));
	        startActivity(intent);
			break;
		case R.id.resut_btn_down_load:
			// The button does nothing until the detail response has supplied app info.
			if(mAppInfoBean==null){
				break;
			}
			Intent it = new Intent();
			it.setAction("android.intent.action.VIEW");
			// The Android link is opened with a VIEW intent, which the system routes to whatever
			// app handles that URI.
			Uri content_url = Uri.parse(mAppInfoBean.getAndroid());
			it.setData(content_url);
			startActivity(it);
			break;

		default:
			break;
		}
		
	}
	@Override
	 public void onResume() {
	    super.onResume();
	    // Analytics session tracking, paired with the pause call in onPause.
	    MobclickAgent.onResume(this);
	  }
	@Override
	 public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }
}
