/*
 * Builds a home-screen block with a custom pager over the menu entries, placed on a background
 * image. The constructor inflates the layout into mainView. loadView then hands the whole menu
 * list to the pager and loads the image of the first background entry into the background view.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.Main_style19_Viewpager;

import java.util.List;

public class MainViewStyle19 extends BaseView {
	public static String tag = "ClassStyle19";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private Main_style19_Viewpager style19_Viewpager;
	private ImageView background;
	private List<BackgroundBean> backgroundBeans;
	private List<MianViewstlyBean> list_MianViewstlyBean;

	public MainViewStyle19(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> backgroundBeans) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.backgroundBeans = backgroundBeans;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(
				R.layout.main_view_style_19_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Both branches build the views the same way, and the entity is only passed on.
		if (myBaseEntity != null) {
			initview();
		} else {
			initview();
		}
		return super.loadView(myBaseEntity);
	}

	private void initview() {

		style19_Viewpager = (Main_style19_Viewpager) mainView
				.findViewById(R.id.style19_viewpager);
		// The pager receives the menu list as given. Any tap handling for entries belongs to
		// Main_style19_Viewpager.
		style19_Viewpager.setDatas(list_MianViewstlyBean);
		background = (ImageView) mainView.findViewById(R.id.style19_background);
		// Only the first BackgroundBean is used. backgroundBeans must be non-null and hold at
		// least one entry, or get(0) throws.
		UtilsTool.imageload_loadingpic(activity, background,
				backgroundBeans.get(0).getImageUrl());
		UtilsTool.imageload_loadingpic(activity, background,
				backgroundBeans.get(0).getImageUrl());

	}

}
