/*
 * Shows one member company's details: name, location, address, phone, website, an HTML description
 * and a banner pager of its images. The company id comes from saved state or, on a first start,
 * from the parent MemBerGroupActivity. initData sends it through NetTool with a
 * MemeberDetailParser. The newsNetTaskResultInterface callback fills the views and copies the
 * location and name into Info for other screens. Tapping a banner opens MemBerImageDetailActivity
 * with the whole image list and the tapped position.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MemberDeailBannerBean;
import com.dradatro.app.advancedA71021.bean.MemberDetailBean;
import com.dradatro.app.advancedA71021.bean.MemberDetailListBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MemeberDetailParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.advancedA71021.view.PdImagViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenBerDetailActivity extends Activity {
	private RelativeLayout rl;
	private TextView name; // 会员名字
	private TextView address; // 会员地址
	private TextView company;
	/**
	 * Detail record from the last response; the dial listener reads it again when the phone row is
	 * tapped.
	 */
	private MemberDetailBean plist;
	/**
	 * Banner entries from the last response; they are handed on to the full-screen image screen.
	 */
	private List<MemberDeailBannerBean> slist;
	private PdImagViewPager gallery;
	private WebView intro; // 会员简介
	private MyProgressDialog myProgressDialog;
	private TextView suozaidi;
	private TextView company_mobile;
	private TextView company_internet;
	private TextView tel;
	private RelativeLayout ll_company_internet;
	private String companyId;
	private int i = 0;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		// companyId is a String, so the getString call at restore reads back the same value saved
		// here.
		outState.putSerializable("ImgUrl", companyId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_detail);
		
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			companyId = savedInstanceState.getString("ImgUrl");
		} else {
			// On a first start this activity must run as a child of MemBerGroupActivity; the cast
			// takes the company id from that parent's public bean.
			MemBerGroupActivity acticity = (MemBerGroupActivity) getParent();
			companyId = acticity.bean.getCompanyId();
		}
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		rl = (RelativeLayout) findViewById(R.id.ll_company_mobile);
		gallery = (PdImagViewPager) findViewById(R.id.my_viewpager);
		int width = Info.widthPixels;
		// The banner area uses a 1.6:1 ratio, e.g. a 1080-pixel-wide screen gives 675 pixels of
		// height.
		int height = (int) (width / 1.6);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		name = (TextView) findViewById(R.id.name);
		address = (TextView) findViewById(R.id.address);
		suozaidi = (TextView) findViewById(R.id.suozaidi);
		company_internet = (TextView) findViewById(R.id.company_internet);
		company_mobile = (TextView) findViewById(R.id.company_mobile);
		tel = (TextView) findViewById(R.id.tel);
		intro = (WebView) findViewById(R.id.intro);
		gallery.setonImageItemOnClickListener(new PdImagViewPager.ImageItemListener() {
			@Override
			public void itemclik(View v, int position) {
				Intent intent = new Intent(MenBerDetailActivity.this,
						MemBerImageDetailActivity.class);
				// Taps can only come from images set by setDatas in the callback, so slist is
				// already filled by the time this runs.
				intent.putExtra("picUrl", (Serializable) slist);
				// the image screen reads the index as a string extra
				intent.putExtra("index", String.valueOf(position));
				startActivity(intent);
			}
		});
		initData();
	}

	private void initData() {
		// With no company id no request is made, and the screen keeps its layout defaults.
		if (companyId != null) {
			MemeberDetailParser parser = new MemeberDetailParser(companyId);
			NetTool.netWork(newsNetTaskResultInterface, parser,
					myProgressDialog, MenBerDetailActivity.this);
		}
	}

	/**
	 * Runs when the detail request finishes; it receives null on failure.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result leaves every view unfilled, but the progress dialog is still closed
			// below.
			if (myBaseEntity != null) {
				MemberDetailListBean list = (MemberDetailListBean) myBaseEntity;
				plist = list.getBean();
				slist = list.getList();
				// Stored in Info so other screens can use the company's coordinates and name
				// without another request.
				Info.memberDetailLat = plist.getLat();
				Info.memberDetailLng = plist.getLng();
				Info.companyName = plist.getName();
				// The pager gets only the image URLs, in the same order as slist, so a tap
				// position indexes slist directly.
				if (slist != null && slist.size() != 0) {

					List<String> imglist = new ArrayList<String>();
					for (int i = 0; i < slist.size(); i++) {
						imglist.add(slist.get(i).getImage());
					}
					gallery.setDatas(imglist);
				} else {
					gallery.setVisibility(View.GONE);
				}
				ll_company_internet = (RelativeLayout) findViewById(R.id.ll_company_internet);
				// The server sends "0" when there is no website, and the whole website row is
				// hidden in that case.
				if ("0".equals(plist.getWebSite())) {
					ll_company_internet.setVisibility(View.GONE);
				} else {
					company_internet.setText(plist.getWebSite());
				}
				name.setText(plist.getName());
				// Shown as "province-city", e.g. "Zhejiang-Hangzhou".
				suozaidi.setText(plist.getProvince() + "-" + plist.getCity());
				address.setText(plist.getAddress());
				company_mobile.setText(plist.getMobile());
				rl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String mobile = plist.getMobile();
						// Dashes are stripped before building the tel: URI, e.g. "0571-8888"
						// becomes "05718888".
						if (mobile.contains("-")) {
							mobile = plist.getMobile().replace("-", "");
						}
						Intent intent = new Intent(
								Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
						startActivity(intent);
					}

				});
				// The description is HTML and has no base URL, so it is rendered as given.
				intro.loadDataWithBaseURL(null, plist.getDescription(),
						"text/html", "utf-8", null);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Adapter over slist that inflates a new product_gallery view per row. Each row is a
	 * full-width image at the same 1.6:1 ratio, stretched with FIT_XY and loaded through
	 * UtilsTool.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reports zero rows until the response has set slist.
			return slist == null ? 0 : slist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(MenBerDetailActivity.this,
					R.layout.product_gallery, null);
			ImageView image = (ImageView) view.findViewById(R.id.gallery);
			int width = Info.widthPixels;
			int height = (int) (width / 1.6);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			UtilsTool.imageload(context, image, slist.get(position).getImage());
			return view;
		}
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
