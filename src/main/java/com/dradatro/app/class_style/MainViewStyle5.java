/*
 * Builds a home screen with an ad banner pager over six image tiles filled from a list of menu
 * items, and routes tile taps to other screens. The constructor inflates the layout and creates a
 * loading dialog. loadView runs initview, which finds the views, feeds the banner and loads each
 * tile's picture. An anonymous listener turns a tap into a list index, and intentmumber picks the
 * activity or fragment to show. Tile n (1–6) both displays and opens item n−1.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

public class MainViewStyle5 extends BaseView{
	public static String tag = "ClassStyle5";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<BannerListBean> list_banner;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private MyImagViewPager ad_viewpager;
	private ImageView img_1,img_2,img_3,img_4,img_5,img_6;
	public MainViewStyle5(Activity activity,List<MianViewstlyBean> list_MianViewstlyBean,List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		inflater = activity.getLayoutInflater();
		// Root view held in the inherited mainView, which initview searches on each call.
		mainView = (LinearLayout) inflater.inflate(
				R.layout.main_view_style_5_layout, null);
		myProgressDialog = new MyProgressDialog(activity, activity
				.getString(R.string.loading));
	}
	
	/**
	 * Declared after the constructor but initialized before its body runs, so the dialog built
	 * there is kept.
	 */
	private MyProgressDialog myProgressDialog = null;

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Either branch runs the same initview, so a reload rebuilds listeners and images from the
		// lists given to the constructor, not from the entity.
		if (myBaseEntity != null) {
			initview();
		} else {
			initview();
		}
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		// Views are looked up again on every load, and the banner list goes to the pager exactly
		// as given, with no size check.
		ad_viewpager=(MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
		ad_viewpager.setDatas(list_banner);
		img_1 = (ImageView) mainView.findViewById(R.id.style5_image1);
		img_2 = (ImageView) mainView.findViewById(R.id.style5_image2);
		img_3 = (ImageView) mainView.findViewById(R.id.style5_image3);
		img_4 = (ImageView) mainView.findViewById(R.id.style5_image4);
		img_5 = (ImageView) mainView.findViewById(R.id.style5_image5);
		img_6 = (ImageView) mainView.findViewById(R.id.style5_image6);
		img_1.setOnClickListener(listener);
		img_2.setOnClickListener(listener);
		img_3.setOnClickListener(listener);
		img_4.setOnClickListener(listener);
		img_5.setOnClickListener(listener);
		img_6.setOnClickListener(listener);
		// Item k−1 goes to tile k only when the list has at least k items; with four items, tiles
		// 5 and 6 keep whatever the layout gives them.
		if( list_MianViewstlyBean != null  && list_MianViewstlyBean.size() > 0 ) {
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			if (list_MianViewstlyBean.size() > 1) UtilsTool.imageload_loadingpic(activity, img_2, list_MianViewstlyBean.get(1).getImageUrl());
			if (list_MianViewstlyBean.size() > 2) UtilsTool.imageload_loadingpic(activity, img_3, list_MianViewstlyBean.get(2).getImageUrl());
			if (list_MianViewstlyBean.size() > 3) UtilsTool.imageload_loadingpic(activity, img_4, list_MianViewstlyBean.get(3).getImageUrl());
			if (list_MianViewstlyBean.size() > 4) UtilsTool.imageload_loadingpic(activity, img_5, list_MianViewstlyBean.get(4).getImageUrl());
			if (list_MianViewstlyBean.size() > 5) UtilsTool.imageload_loadingpic(activity, img_6, list_MianViewstlyBean.get(5).getImageUrl());
		}
	}
	
	/**
	 * Shared by all six tiles; the view id picks the index (style5_image1 → 0 … style5_image6 →
	 * 5).
	 */
	private android.view.View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.style5_image1:
				intentmumber(0);
				break;
			case R.id.style5_image2:
				intentmumber(1);
				break;
			case R.id.style5_image3:
				intentmumber(2);
				break;
			case R.id.style5_image4:
				intentmumber(3);
				break;
			case R.id.style5_image5:
				intentmumber(4);
				break;
			case R.id.style5_image6:
				intentmumber(5);
				break;
			}
		}
	};
	
	private void intentmumber(int position){
		// Indexes past the list end are ignored, so surplus tiles are inert; the list must not be
		// null.
		if (position >= list_MianViewstlyBean.size()) return;
		// Five fixed menuId keys, matched after trimming and case-sensitively, each open their own
		// activity; anything else falls through to the orderId branch.
		if("Favorites".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){	
			Intent intent = new Intent (activity,CollectActivity.class);
			activity.startActivity(intent);
		}
		else if("Comment".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MyCommentActivity.class);
			activity.startActivity(intent);
		}
		else if("Order".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MyOrdersActivity.class);
			activity.startActivity(intent);
		}
		else if("Cart".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,Shopping_Buy_Car.class);
			activity.startActivity(intent);
		}
		else if("Msg".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MsgActivity.class);
			activity.startActivity(intent);
		}
		else{
			// An orderId of "0" shows a not-available toast; other values are parsed as integers
			// and passed to SlidingActivity.changeFragment, e.g. "2" switches to fragment 2.
			String orderId = list_MianViewstlyBean.get(position).getOrderId();
			if(!orderId.trim().equals("0")){
				SlidingActivity.getInstance().changeFragment(Integer.parseInt(orderId));
			}else{
				Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
