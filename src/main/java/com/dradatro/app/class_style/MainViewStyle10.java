/*
 * Fills one inflated layout with tiles drawn from a shared list by index. The constructor inflates
 * the layout into the inherited mainView. loadView binds the tiles through MainViewTool, then
 * hands off to BaseView.loadView. The indices run 0 for the large image, 1 for the first table, 5
 * to 7 for three single images and 8 for the second table.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;

import java.util.List;

// 大图, 四格, 三张图, 四格: 共十二个图标
public class MainViewStyle10 extends BaseView {
	public static String tag = "ClassStyle10";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<MianViewstlyBean> list_MianViewstlyBean;

	public MainViewStyle10(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_10_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// initview runs on every loadView call, so each reload binds the tiles again from the same
		// list.
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		MainViewTool.setTile(activity, list_MianViewstlyBean, 0,
				(ImageView) mainView.findViewById(R.id.style10_image1));
		// Starting at 1, with the next single tile at 5, matches the four-cell table in the class
		// comment covering indices 1 to 4.
		MainViewTool.setTableTiles(activity, list_MianViewstlyBean, 1,
				mainView.findViewById(R.id.style10_table1));
		MainViewTool.setTile(activity, list_MianViewstlyBean, 5,
				(ImageView) mainView.findViewById(R.id.style10_image2));
		MainViewTool.setTile(activity, list_MianViewstlyBean, 6,
				(ImageView) mainView.findViewById(R.id.style10_image3));
		MainViewTool.setTile(activity, list_MianViewstlyBean, 7,
				(ImageView) mainView.findViewById(R.id.style10_image4));
		// The second table starts at index 8, after the three single images at 5, 6 and 7.
		MainViewTool.setTableTiles(activity, list_MianViewstlyBean, 8,
				mainView.findViewById(R.id.style10_table2));
	}
}
