/*
 * Builds a banner pager and nine tiles. The constructor stores the lists and inflates the layout
 * into mainView. loadView fills the banner when there are entries, binds tiles at indices 0 to 8,
 * then calls BaseView.loadView. Entries from index 9 onward are not bound by this class.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;

import java.util.List;

// 底部导航首页: 广告轮播和九个图标 (第 10 项起是底部导航的按钮)
public class MainViewStyle13 extends BaseView {
	public static String tag = "ClassStyle13";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private List<BannerListBean> list_banner;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private static final int[] IMAGES = { R.id.style13_image01, R.id.style13_image02, R.id.style13_image03,
			R.id.style13_image04, R.id.style13_image05, R.id.style13_image06, R.id.style13_image07,
			R.id.style13_image08, R.id.style13_image09 };

	public MainViewStyle13(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_13_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		ad_viewpager = (MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
		// With a null or empty banner list setDatas is skipped, and the pager keeps its layout
		// state.
		if (list_banner != null && list_banner.size() > 0) {
			ad_viewpager.setDatas(list_banner);
		}
		// The loop stops after the nine ids in IMAGES, so only list indices 0 to 8 are passed to
		// setTile.
		for (int i = 0; i < IMAGES.length; i++) {
			MainViewTool.setTile(activity, list_MianViewstlyBean, i,
					(ImageView) mainView.findViewById(IMAGES[i]));
		}
	}
}
