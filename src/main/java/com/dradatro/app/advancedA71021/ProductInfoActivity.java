/*
 * Shows a product detail screen. The product comes from the "productDetail" extra, or from saved
 * state after recreation. initData asks NetTool to fetch details by product id through
 * ProductDetailParser. newsNetTaskResultInterface then fills in the name, category, company,
 * prices, phone, image pager, buy link and HTML description, hides rows that have no data and
 * closes the progress dialog. Tapping a pager image opens ProductImageDetail with the fetched
 * image list. The top bar color comes from the static Info.mLeftAppInfoList, which must be set
 * before onCreate.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.bean.ProductDeailBannerBean;
import com.dradatro.app.advancedA71021.bean.ProductDetailBean;
import com.dradatro.app.advancedA71021.bean.ProductDetailListBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ProductDetailParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.advancedA71021.view.PdImagViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductInfoActivity extends Activity {
	private PdImagViewPager viewpager;
	private TextView name;
	private TextView price;
	private TextView fenlei;
	private TextView tv_title;
	private WebView intro;
	private ProducListBean bean;
	private List<ProductDeailBannerBean> imageList;
	private TextView tv_page;
	private TextView company;
	private TextView tv_buy_url_;
	private RelativeLayout buy_url;
	private TextView tel;
	private TextView price_lower;
	private MyProgressDialog myProgressDialog;
	private LinearLayout re_price_lower;
	private ProductDetailBean detialBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yellow_product_detail);	
		// After recreation, both the static list and the product come back from the bundle written
		// in onSaveInstanceState.
		if(savedInstanceState != null){
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			bean = (ProducListBean)savedInstanceState.getSerializable("productDetail");
		}else{
			// Without the extra, bean stays null and initData sends no request.
			if (this.getIntent().getSerializableExtra("productDetail") != null) {
				bean = (ProducListBean) this.getIntent().getSerializableExtra("productDetail");
			}
		}
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		int width = Info.widthPixels;
		// Keeps the banner height at width / 1.6: a 1080 px screen gives 675 px.
		int height = (int) (width / 1.6);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
		viewpager = (PdImagViewPager) findViewById(R.id.my_viewpager);
		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		fenlei = (TextView) findViewById(R.id.fenlei);
		tv_title = (TextView) findViewById(R.id.conn_tv_title);
		intro = (WebView) findViewById(R.id.intro);
		tv_page = (TextView) findViewById(R.id.tv_page);
		company = (TextView) findViewById(R.id.company);
		tv_buy_url_ = (TextView) findViewById(R.id.tv_buy_url_);
		tel = (TextView) findViewById(R.id.tel);
		price_lower = (TextView) findViewById(R.id.price_lower);
		buy_url = (RelativeLayout) findViewById(R.id.buy_url);
		re_price_lower = (LinearLayout) findViewById(R.id.re_price_lower);
		
		// The tapped position is ignored: the whole imageList is passed, and ProductImageDetail
		// starts at its first page.
		viewpager.setonImageItemOnClickListener(new PdImagViewPager.ImageItemListener() {
			@Override
			public void itemclik(View v, int position) {
				Intent intent = new Intent(ProductInfoActivity.this,ProductImageDetail.class);
				intent.putExtra("picUrl", (Serializable)imageList);
				startActivity(intent);
			}
		});
		
		// Dereferences the shared list directly, so it must be non-null here.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		Button backBtn = (Button) this.findViewById(R.id.img_left);
		Button right = (Button) this.findViewById(R.id.img_right);
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProductInfoActivity.this.finish();
			}
		});
		initData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("productDetail", bean);
	}

	
	private void initData() {
		tv_title.setText("产品详情");
		if (bean != null) {
			// The request is keyed by the list item's product id. NetTool gets the progress dialog
			// and this activity, and delivers its result to newsNetTaskResultInterface.
			ProductDetailParser parser = new ProductDetailParser(bean.getProductId());
			NetTool.netWork(newsNetTaskResultInterface, parser,myProgressDialog,ProductInfoActivity.this);
		}
	}
	
	/**
	 * 接受数据，设置数据
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result leaves every view as the layout set it, but the dialog is still closed
			// below.
			if (myBaseEntity != null) {
				// The cast assumes the parser built a ProductDetailListBean. imageList is filled
				// here and nowhere else, so the image tap passes null before this result arrives.
				ProductDetailListBean list =(ProductDetailListBean) myBaseEntity;
				detialBean = list.getBean();
				imageList = list.getList();
				name.setText(detialBean.getProductName());
				fenlei.setText(detialBean.getClassName());
				company.setText(detialBean.getCompany());
				// Prices get a yuan sign: a price of "99" shows "￥99". price_lower is set here and
				// again below when a promo price is present. When it is empty, its row is hidden.
				price.setText("￥"+detialBean.getPrice());
				price_lower.setText("￥"+detialBean.getProPrice());
				tel.setText(detialBean.getTel());
			
				if (imageList != null && imageList.size() > 0) {
					// Builds a list of plain URL strings for the pager and sets the counter text,
					// for example "1/3" for three images.
					List<String> imglist = new ArrayList<String>();
					for (int i = 0; i < imageList.size(); i++) {
						imglist.add(imageList.get(i).getImage());
					}
					tv_page.setText( "1" + "/" +imageList.size());
					viewpager.setDatas(imglist);
				} else {
					// With no images the pager is hidden.
					viewpager.setVisibility(View.GONE);
				}
				
				// A null or empty buy URL hides the whole buy row, not just its text.
				if (detialBean.getBuyUrl()!=null&&detialBean.getBuyUrl().length()>0) {
					tv_buy_url_.setText(detialBean.getBuyUrl());
				}else {
					buy_url.setVisibility(View.GONE);
				}
				
				if (detialBean.getProPrice()!=null&&detialBean.getProPrice().length()>0) {
					price_lower.setText("￥"+detialBean.getProPrice());
				}else {
					re_price_lower.setVisibility(View.GONE);
				}
				
				
				// Renders the description string as UTF-8 HTML with no base URL.
				intro.loadDataWithBaseURL(null, detialBean.getDetail(), "text/html", "utf-8", null);
			}
			// Runs on both paths, so the dialog closes even when the result is null.
			myProgressDialog.closeProgressDialog();
			
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
		
	/**
	 * Lists imageList with a count of 0 while it is null. getItem returns the position rather than
	 * the bean, and getView inflates a new view each time without reusing convertView.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return imageList == null ? 0 : imageList.size();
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
			View view = View.inflate(ProductInfoActivity.this,R.layout.product_gallery, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.gallery);
			int width = Info.widthPixels;
			// Uses the same width / 1.6 ratio as the banner, with FIT_XY stretching each image to
			// exactly that box.
			int height = (int) (width / 1.6);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(width,height));
			UtilsTool.imageload(context, imageView,imageList.get(position).getImage());
			return view;
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);

	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
