/*
 * Binds twelve tiles, indices 0 to 11, into the inflated layout when loadView is called, then
 * hands off to BaseView.loadView. The constructor only stores the list and inflates the layout
 * into mainView. The binding is done by MainViewTool.setTile.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;

import java.util.List;

// 十二个图标
public class MainViewStyle15 extends BaseView {
	public static String tag = "ClassStyle15";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private static final int[] IMAGES = { R.id.style15_image01, R.id.style15_image02, R.id.style15_image03,
			R.id.style15_image04, R.id.style15_image05, R.id.style15_image06, R.id.style15_image07,
			R.id.style15_image08, R.id.style15_image09, R.id.style15_image10, R.id.style15_image11,
			R.id.style15_image12 };

	public MainViewStyle15(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_15_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		// Position in IMAGES is the list index, so style15_image01 gets 0 and style15_image12 gets
		// 11.
		for (int i = 0; i < IMAGES.length; i++) {
			MainViewTool.setTile(activity, list_MianViewstlyBean, i,
					(ImageView) mainView.findViewById(IMAGES[i]));
		}
	}
}
