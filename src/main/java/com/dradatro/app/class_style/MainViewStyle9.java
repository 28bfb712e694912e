/*
 * Builds a home-page style of a background image and five fixed tiles, each tile an included
 * icon-and-name layout. loadView finds the background view and loads the first background image
 * into it. It then binds list item i to the i-th included layout through
 * MainViewTool.setIncludeTile, which also makes that tile clickable.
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

// 背景图上五个带名称的图标
public class MainViewStyle9 extends BaseView {
	public static String tag = "ClassStyle9";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private ImageView background;
	private List<BackgroundBean> backgroundBeans;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * IDs of the five included tiles in display order; entry i shows list item i, so adding an ID
	 * here shows one more item.
	 */
	private static final int[] INCLUDES = { R.id.style9_include1, R.id.style9_include2, R.id.style9_include3,
			R.id.style9_include4, R.id.style9_include5 };

	public MainViewStyle9(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> backgroundBeans) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.backgroundBeans = backgroundBeans;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_9_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		background = (ImageView) mainView.findViewById(R.id.style9_image01);
		MainViewTool.setBackground(activity, background, backgroundBeans);
		// With fewer than five items, setTile returns early for the missing positions, so those
		// tiles keep their layout defaults and get no click listener.
		for (int i = 0; i < INCLUDES.length; i++) {
			MainViewTool.setIncludeTile(activity, list_MianViewstlyBean, i, mainView.findViewById(INCLUDES[i]));
		}
	}
}
