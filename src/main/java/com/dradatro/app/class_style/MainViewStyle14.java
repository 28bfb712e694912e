/*
 * Builds a background image, a banner pager, two group title images and eight tiles that each have
 * an image and a name. The constructor stores all four lists and inflates the layout into
 * mainView. loadView sets the background, then the banners, then the title images from URL
 * strings, then the tiles, and finally calls BaseView.loadView. The title images load directly
 * through UtilsTool with a placeholder, while everything else goes through MainViewTool.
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
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;

import java.util.List;

// 背景图上: 广告轮播, 两组 (标题图 + 四个带名称的图标)
public class MainViewStyle14 extends BaseView {
	public static String tag = "ClassStyle14";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private ImageView background;
	private List<BannerListBean> list_banner;
	private List<BackgroundBean> backgroundBeans;
	private List<String> titleStrings;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private static final int[] IMAGES = { R.id.style14_image01, R.id.style14_image02, R.id.style14_image03,
			R.id.style14_image04, R.id.style14_image05, R.id.style14_image06, R.id.style14_image07,
			R.id.style14_image08 };
	private static final int[] TEXTS = { R.id.style14_tx01, R.id.style14_tx02, R.id.style14_tx03,
			R.id.style14_tx04, R.id.style14_tx05, R.id.style14_tx06, R.id.style14_tx07, R.id.style14_tx08 };
	private static final int[] TITLES = { R.id.style14_image09, R.id.style14_image10 };

	public MainViewStyle14(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner,
			List<BackgroundBean> backgroundBeans, List<String> titleStrings) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		this.backgroundBeans = backgroundBeans;
		this.titleStrings = titleStrings;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_14_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		// The background view uses the id style14_image11, not one of the tile ids.
		background = (ImageView) mainView.findViewById(R.id.style14_image11);
		// Picks and loads the background through MainViewTool from backgroundBeans.
		MainViewTool.setBackground(activity, background, backgroundBeans);
		ad_viewpager = (MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
		if (list_banner != null && list_banner.size() > 0) {
			ad_viewpager.setDatas(list_banner);
		}
		// 每组的标题图
		for (int i = 0; i < TITLES.length && titleStrings != null && i < titleStrings.size(); i++) {
			UtilsTool.imageload_loadingpic(activity, (ImageView) mainView.findViewById(TITLES[i]),
					titleStrings.get(i));
		}
		for (int i = 0; i < IMAGES.length; i++) {
			ImageView img = (ImageView) mainView.findViewById(IMAGES[i]);
			// The same ImageView is passed in both image slots. TEXTS is as long as IMAGES, so
			// tile i gets name view i for indices 0 to 7.
			MainViewTool.setTile(activity, list_MianViewstlyBean, i, img, img,
					(TextView) mainView.findViewById(TEXTS[i]));
		}
	}
}
