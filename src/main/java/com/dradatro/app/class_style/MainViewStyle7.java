/*
 * Builds a background image and seven tiles, each bound from an included sub-layout. The
 * constructor stores the lists and inflates the layout into mainView. loadView sets the background
 * through MainViewTool, binds indices 0 to 6, then calls BaseView.loadView.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;

import java.util.List;

// 背景图上七个带名称的图标
public class MainViewStyle7 extends BaseView {
	public static String tag = "ClassStyle7";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private ImageView background;
	private List<BackgroundBean> backgroundBeans;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * Each id is the root of an included sub-layout, not a single ImageView. style7_include1 maps
	 * to index 0 and style7_include7 to index 6.
	 */
	private static final int[] INCLUDES = { R.id.style7_include1, R.id.style7_include2, R.id.style7_include3,
			R.id.style7_include4, R.id.style7_include5, R.id.style7_include6, R.id.style7_include7 };

	public MainViewStyle7(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> backgroundBeans) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.backgroundBeans = backgroundBeans;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_7_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		background = (ImageView) mainView.findViewById(R.id.style7_imageView1);
		// Which background entry is used is decided by MainViewTool.setBackground.
		MainViewTool.setBackground(activity, background, backgroundBeans);
		for (int i = 0; i < INCLUDES.length; i++) {
			// setIncludeTile gets the whole included view, not an ImageView, along with its index
			// in INCLUDES.
			MainViewTool.setIncludeTile(activity, list_MianViewstlyBean, i, mainView.findViewById(INCLUDES[i]));
		}
	}
}
