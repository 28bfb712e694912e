/*
 * Builds a home-screen block of a banner pager above eight fixed image tiles, where each tile
 * opens the destination named by one menu entry. The constructor keeps both lists and inflates the
 * layout into the inherited mainView. loadView then finds the pager and tiles, gives the banner
 * list to the pager, makes this object the click listener of every tile and loads tile images by
 * list index. A tap is mapped from the tile's view id to a list position, and changeview routes on
 * that entry's menu id. Tiles react only after loadView has run, because that is where their
 * listeners are attached.
 */
package com.dradatro.app.class_style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

/**
 * Tile n, counting from 1, shows and dispatches entry n-1 of list_MianViewstlyBean, so entries
 * after the eighth are never shown.
 */
public class MainViewStyle18 extends BaseView implements View.OnClickListener {
	public static String tag = "ClassStyle18";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private ImageView img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8;
	private List<BannerListBean> list_banner;
	/**
	 * Read by both initview and changeview, so tile order and list order must stay aligned.
	 */
	private List<MianViewstlyBean> list_MianViewstlyBean;

	public MainViewStyle18(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		inflater = activity.getLayoutInflater();
		// The layout is inflated with no parent, so the root comes back detached, and its XML
		// layout_* attributes only take effect once a container adds mainView.
		mainView = inflater.inflate(
				R.layout.main_view_style_18_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Both branches build the views the same way, and the entity is only passed on to
		// BaseView.loadView.
		if (myBaseEntity != null) {
			initview();
		} else {
			initview();
		}
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		ad_viewpager = (MyImagViewPager) mainView
				.findViewById(R.id.main_ad_viewpager);
		ad_viewpager.setDatas(list_banner);
		img_1 = (ImageView) mainView.findViewById(R.id.style18_image01);
		img_2 = (ImageView) mainView.findViewById(R.id.style18_image02);
		img_3 = (ImageView) mainView.findViewById(R.id.style18_image03);
		img_4 = (ImageView) mainView.findViewById(R.id.style18_image04);
		img_5 = (ImageView) mainView.findViewById(R.id.style18_image05);
		img_6 = (ImageView) mainView.findViewById(R.id.style18_image06);
		img_7 = (ImageView) mainView.findViewById(R.id.style18_image07);
		img_8 = (ImageView) mainView.findViewById(R.id.style18_image08);

		// All eight tiles share one listener, and onClick tells them apart by view id.
		img_1.setOnClickListener(this);
		img_2.setOnClickListener(this);
		img_3.setOnClickListener(this);
		img_4.setOnClickListener(this);
		img_5.setOnClickListener(this);
		img_6.setOnClickListener(this);
		img_7.setOnClickListener(this);
		img_8.setOnClickListener(this);

		// A null or empty list skips all image loading. After that, each tile is loaded only if
		// the list reaches its index, so with 3 entries only img_1 to img_3 get an image.
		if (list_MianViewstlyBean != null && list_MianViewstlyBean.size() > 0) {
			UtilsTool.imageload_loadingpic(activity, img_1,
					list_MianViewstlyBean.get(0).getImageUrl());
			UtilsTool.imageload_loadingpic(activity, img_1,
					list_MianViewstlyBean.get(0).getImageUrl());
			if (list_MianViewstlyBean.size() > 1)
			UtilsTool.imageload_loadingpic(activity, img_2,
					list_MianViewstlyBean.get(1).getImageUrl());
			if (list_MianViewstlyBean.size() > 2)
			UtilsTool.imageload_loadingpic(activity, img_3,
					list_MianViewstlyBean.get(2).getImageUrl());
			if (list_MianViewstlyBean.size() > 3)
			UtilsTool.imageload_loadingpic(activity, img_4,
					list_MianViewstlyBean.get(3).getImageUrl());
			if (list_MianViewstlyBean.size() > 4)
			UtilsTool.imageload_loadingpic(activity, img_5,
					list_MianViewstlyBean.get(4).getImageUrl());
			if (list_MianViewstlyBean.size() > 5)
			UtilsTool.imageload_loadingpic(activity, img_6,
					list_MianViewstlyBean.get(5).getImageUrl());
			if (list_MianViewstlyBean.size() > 6)
			UtilsTool.imageload_loadingpic(activity, img_7,
					list_MianViewstlyBean.get(6).getImageUrl());
			if (list_MianViewstlyBean.size() > 7)
			UtilsTool.imageload_loadingpic(activity, img_8,
					list_MianViewstlyBean.get(7).getImageUrl());

		}
	}

	@Override
	public void onClick(View v) {
		// Ids other than the eight tile ids fall through without any action.
		switch (v.getId()) {
		case R.id.style18_image01:
			changeview(0);
			break;
		case R.id.style18_image02:
			changeview(1);
			break;
		case R.id.style18_image03:
			changeview(2);
			break;
		case R.id.style18_image04:
			changeview(3);
			break;
		case R.id.style18_image05:
			changeview(4);
			break;
		case R.id.style18_image06:
			changeview(5);
			break;
		case R.id.style18_image07:
			changeview(6);
			break;
		case R.id.style18_image08:
			changeview(7);
			break;
		}
	}

	@SuppressLint("ShowToast")
	private void changeview(int position) {
		// A tap on a tile that has no entry stops here. For example, with 5 entries, tapping tile
		// 7 (position 6) does nothing.
		if (position >= list_MianViewstlyBean.size()) return;
		Intent intent;
		// The menu id is trimmed and then compared exactly, with case counting, against each known
		// name. getMenuId must not return null, because trim is called on it.
		if ("Favorites".equals(list_MianViewstlyBean.get(position).getMenuId()
				.trim())) {
			intent = new Intent(activity, CollectActivity.class);
			activity.startActivity(intent);

		} else if ("Comment".equals(list_MianViewstlyBean.get(position)
				.getMenuId().trim())) {
			intent = new Intent(activity, MyCommentActivity.class);
			activity.startActivity(intent);

		} else if ("Order".equals(list_MianViewstlyBean.get(position)
				.getMenuId().trim())) {
			intent = new Intent(activity, MyOrdersActivity.class);
			activity.startActivity(intent);

		} else if ("Cart"
				.equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
			intent = new Intent(activity, Shopping_Buy_Car.class);
			activity.startActivity(intent);
		} else if ("Msg"
				.equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
			intent = new Intent(activity, MsgActivity.class);
			activity.startActivity(intent);

		} else {
			// Entries whose menu id matches none of the names are routed by order id. The value
			// "0", after trimming, means there is no module and shows a short toast. Any other
			// value must parse as an int with no surrounding spaces, because Integer.parseInt gets
			// the untrimmed string and throws NumberFormatException otherwise.
			String orderId = list_MianViewstlyBean.get(position).getOrderId();
			if (!orderId.trim().equals("0")) {
				// The parsed order id is used directly as the fragment selector, so "4" becomes
				// changeFragment(4) on the SlidingActivity instance.
				SlidingActivity.getInstance().changeFragment(
						Integer.parseInt(orderId));
			} else {
				Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
