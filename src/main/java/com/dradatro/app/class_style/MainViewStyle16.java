/*
 * Builds a banner pager above a ListView of news items. The constructor stores the banner and news
 * lists and inflates the layout. loadView fills the banner, attaches an adapter that reads
 * newsContentBeans directly, sets a click handler, then calls BaseView.loadView. A tap opens
 * NewsDetailActivity with the tapped bean. The adapter and the click handler index the same list,
 * so that list must not change while it is shown.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.NewsDetailActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;

import java.util.List;

// 底部导航首页: 广告轮播和新闻列表 (图标是底部导航的按钮)
public class MainViewStyle16 extends BaseView {
	public static String tag = "ClassStyle16";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private ListView listview;
	private List<BannerListBean> list_banner;
	private List<NewsContentBean> newsContentBeans;

	public MainViewStyle16(Activity activity,
			List<BannerListBean> list_banner,
			List<NewsContentBean> newsContentBeans) {
		this.activity = activity;
		this.list_banner = list_banner;
		this.newsContentBeans = newsContentBeans;
		inflater = activity.getLayoutInflater();
		mainView = inflater.inflate(R.layout.main_view_style_16_layout, null);
	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		ad_viewpager = (MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
		if (list_banner != null && list_banner.size() > 0) {
			// The pager gets data only when there are banners; otherwise setDatas is never called.
			ad_viewpager.setDatas(list_banner);
		}
		listview = (ListView) mainView.findViewById(R.id.style16_listview);
		// A new adapter is set on every loadView. It reads the current newsContentBeans field each
		// time it is asked.
		listview.setAdapter(new ListAdapter());
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes newsContentBeans directly, so it lines up with the adapter
				// rows only while the list has no header views.
				Intent intent = new Intent(activity, NewsDetailActivity.class);
				// The extra key is "ImgUrl", but the value is the whole bean. putExtra with an
				// object needs the bean to be Serializable or Parcelable.
				intent.putExtra("ImgUrl", newsContentBeans.get(position));
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * The inner class reads the outer activity and newsContentBeans, so the rows always reflect
	 * the field's current value.
	 */
	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list gives zero rows, so getItem and getView are never called with it.
			return newsContentBeans == null ? 0 : newsContentBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return newsContentBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as the id, since the beans have no stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsContentBean bean = newsContentBeans.get(position);
			// Only inflates when there is no recycled row. Every view is set again below, so a
			// reused row never shows stale data.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.news_item_textimg_layout, null);
			}
			((TextView) convertView.findViewById(R.id.tv_extitle)).setText(bean.getTitle());
			((TextView) convertView.findViewById(R.id.tv_context)).setText(bean.getContent());
			// Loads the title image with the plain cached options and no placeholder.
			UtilsTool.imageload(activity, (ImageView) convertView.findViewById(R.id.img), bean.getTitleImage());
			return convertView;
		}
	}
}
