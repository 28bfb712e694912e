/*
 * Builds a background image, a banner pager, eight tiles with names and two bottom images without
 * names. The constructor stores the lists and inflates the layout into mainView. loadView sets the
 * background, fills the banner when there are entries, binds ten tiles at indices 0 to 9, then
 * calls BaseView.loadView.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;

import java.util.List;

// 背景图上: 广告轮播, 八个带名称的图标, 底部两张图
public class MainViewStyle17 extends BaseView {
	public static String tag = "ClassStyle17";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private ImageView background;
	private List<BannerListBean> list_banner;
	private List<BackgroundBean> backgroundBeans;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * There are ten image ids but only eight text ids. The last two images, indices 8 and 9, have
	 * no name view.
	 */
	private static final int[] IMAGES = { R.id.style17_image01, R.id.style17_image02, R.id.style17_image03,
			R.id.style17_image04, R.id.style17_image05, R.id.style17_image06, R.id.style17_image07,
			R.id.style17_image08, R.id.style17_image09, R.id.style17_image10 };
	private static final int[] TEXTS = { R.id.style17_tx01, R.id.style17_tx02, R.id.style17_tx03,
			R.id.style17_tx04, R.id.style17_tx05, R.id.style17_tx06, R.id.style17_tx07, R.id.style17_tx08 };

	public MainViewStyle17(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner, List<BackgroundBean> backgroundBeans) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		this.backgroundBeans = backgroundBeans;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_17_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		background = (ImageView) mainView.findViewById(R.id.style17_background);
		// The background entry is chosen and loaded by MainViewTool.setBackground.
		MainViewTool.setBackground(activity, background, backgroundBeans);
		ad_viewpager = (MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
		// With a null or empty banner list setDatas is skipped.
		if (list_banner != null && list_banner.size() > 0) {
			ad_viewpager.setDatas(list_banner);
		}
		for (int i = 0; i < IMAGES.length; i++) {
			ImageView img = (ImageView) mainView.findViewById(IMAGES[i]);
			// For i of 8 and 9 this yields null, so setTile receives no name view for the two
			// bottom images.
			TextView name = i < TEXTS.length ? (TextView) mainView.findViewById(TEXTS[i]) : null;
			// The same ImageView is passed in both image slots, with the name view or null.
			MainViewTool.setTile(activity, list_MianViewstlyBean, i, img, img, name);
		}
	}
}
