/*
 * Builds a page with a banner pager, a large image, a four-cell table and six more images. The
 * constructor stores the lists and inflates the layout into mainView. loadView fills the banner,
 * binds index 0, the table from index 1, and indices 5 to 10, then calls BaseView.loadView.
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

// 广告轮播, 大图, 四格, 六张图: 共十一个图标
public class MainViewStyle12 extends BaseView {
	public static String tag = "ClassStyle12";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private List<BannerListBean> list_banner;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private static final int[] IMAGES = { R.id.style12_image2, R.id.style12_image3, R.id.style12_image4,
			R.id.style12_image5, R.id.style12_image6, R.id.style12_image7 };

	public MainViewStyle12(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_12_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		ad_viewpager = (MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
		// The pager gets data only when there are banners, so with a null or empty list setDatas
		// is never called.
		if (list_banner != null && list_banner.size() > 0) {
			ad_viewpager.setDatas(list_banner);
		}
		// The large image takes index 0, ahead of the table and the six images.
		MainViewTool.setTile(activity, list_MianViewstlyBean, 0,
				(ImageView) mainView.findViewById(R.id.style12_image1));
		MainViewTool.setTableTiles(activity, list_MianViewstlyBean, 1,
				mainView.findViewById(R.id.style12_table1));
		for (int i = 0; i < IMAGES.length; i++) {
			// The offset of 5 maps style12_image2 to index 5 and style12_image7 to index 10, right
			// after the table that starts at index 1.
			MainViewTool.setTile(activity, list_MianViewstlyBean, 5 + i,
					(ImageView) mainView.findViewById(IMAGES[i]));
		}
	}
}
