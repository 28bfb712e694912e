/*
 * Builds a home block with a banner pager and seven image tiles, four inside a TableLayout and
 * three outside it, each opening the destination of one menu entry. The constructor inflates the
 * layout into mainView. loadView finds the pager and tiles, gives the pager its banner list, makes
 * this object every tile's click listener and loads tile images by list index. A tap is identified
 * by object identity, turned into a list position and routed by changeview on the entry's menu id
 * or order id.
 */
package com.dradatro.app.class_style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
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

public class MainViewStyle20 extends BaseView implements View.OnClickListener {
	public static String tag = "ClassStyle20";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private List<BannerListBean> list_banner;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * The field names do not follow screen order. img_1 shows entry 0, the four table tiles img_2
	 * to img_5 show entries 1 to 4, and img_6 and img_7 show entries 5 and 6.
	 */
	private ImageView img_1, img_2, img_3, img_4, img_5, img_6, img_7;
	private TableLayout table1;

	public MainViewStyle20(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		inflater = activity.getLayoutInflater();
		// The layout is inflated without a parent, so its root stays detached until a container
		// adds mainView.
		mainView = inflater.inflate(
				R.layout.main_view_style_20_layout, null);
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
		table1 = (TableLayout) mainView.findViewById(R.id.style20_table);
		// These four lookups search only inside table1's subtree. The other three tiles are found
		// through the whole mainView.
		img_2 = (ImageView) table1.findViewById(R.id.style_image01);
		img_3 = (ImageView) table1.findViewById(R.id.style_image02);
		img_4 = (ImageView) table1.findViewById(R.id.style_image03);
		img_5 = (ImageView) table1.findViewById(R.id.style_image04);
		img_1 = (ImageView) mainView.findViewById(R.id.style20_image01);
		img_6 = (ImageView) mainView.findViewById(R.id.style20_image02);
		img_7 = (ImageView) mainView.findViewById(R.id.style20_image03);
		img_1.setOnClickListener(this);
		img_2.setOnClickListener(this);
		img_3.setOnClickListener(this);
		img_4.setOnClickListener(this);
		img_5.setOnClickListener(this);
		img_6.setOnClickListener(this);
		img_7.setOnClickListener(this);

		// A null or empty list leaves all tiles without images. Each later tile loads only if the
		// list reaches its index, so 4 entries fill img_1 to img_4.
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
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, not by id, so this depends on initview having stored the
		// same instances it registered.
		if (v == img_1) {
			changeview(0);
		} else if (v == img_2) {
			changeview(1);
		} else if (v == img_3) {
			changeview(2);
		} else if (v == img_4) {
			changeview(3);
		} else if (v == img_5) {
			changeview(4);
		} else if (v == img_6) {
			changeview(5);
		} else if (v == img_7) {
			changeview(6);
		}
	}

	@SuppressLint("ShowToast")
	private void changeview(int position) {
		// A tap on a tile with no matching entry returns here. For example, with 4 entries,
		// tapping img_6 (position 5) does nothing.
		if (position >= list_MianViewstlyBean.size()) return;
		Intent intent;
		// The menu id is trimmed and compared exactly, with case counting, so getMenuId must not
		// return null.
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
			// Unmatched entries are routed by order id. "0", after trimming, shows a short toast.
			// Any other value must parse untrimmed as an int, or Integer.parseInt throws
			// NumberFormatException.
			String orderId = list_MianViewstlyBean.get(position).getOrderId();
			if (!orderId.trim().equals("0")) {
				// The parsed number is used directly as the fragment selector, so "2" becomes
				// changeFragment(2).
				SlidingActivity.getInstance().changeFragment(
						Integer.parseInt(orderId));
			} else {
				Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
