/*
 * Builds a page of a background image, a top logo and nine tiles. The constructor stores the lists
 * and inflates the layout into mainView. loadView first binds the background through MainViewTool,
 * then the first logo entry, then the nine tiles, and after that calls BaseView.loadView. All
 * three lists are kept by reference, so changes made to them before loadView show up when it
 * binds.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LogoBean;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

// 背景图上: 顶部 logo 和九个图标
public class MainViewStyle11 extends BaseView {
	public static String tag = "ClassStyle11";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private ImageView background, logo;
	private List<BackgroundBean> backgroundBeans;
	private List<LogoBean> logoBeans;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * The order of the ids sets the list index: ImageView01 gets index 0 and ImageView09 gets
	 * index 8.
	 */
	private static final int[] IMAGES = { R.id.style11_ImageView01, R.id.style11_ImageView02,
			R.id.style11_ImageView03, R.id.style11_ImageView04, R.id.style11_ImageView05,
			R.id.style11_ImageView06, R.id.style11_ImageView07, R.id.style11_ImageView08,
			R.id.style11_ImageView09 };

	public MainViewStyle11(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> backgroundBeans, List<LogoBean> logoBeans) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.backgroundBeans = backgroundBeans;
		this.logoBeans = logoBeans;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_11_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		background = (ImageView) mainView.findViewById(R.id.style11_bgimage);
		// Which background entry is used, and what happens when the list is empty, is left to
		// MainViewTool.setBackground.
		MainViewTool.setBackground(activity, background, backgroundBeans);
		logo = (ImageView) mainView.findViewById(R.id.style11_imagetop1);
		// Only the first logo entry is used. With a null or empty list the logo view keeps
		// whatever the layout sets.
		if (logoBeans != null && logoBeans.size() > 0) {
			UtilsTool.imageload_loadingpic(activity, logo, logoBeans.get(0).getImageUrl());
		}
		for (int i = 0; i < IMAGES.length; i++) {
			// Each of the nine ids is looked up and handed to setTile with its position in IMAGES
			// as the list index.
			MainViewTool.setTile(activity, list_MianViewstlyBean, i,
					(ImageView) mainView.findViewById(IMAGES[i]));
		}
	}
}
