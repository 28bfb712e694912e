/*
 * Builds a home-page style made of a background image with a grid of tiles, each tile an icon and
 * a name from the item list. The constructor inflates the layout once and keeps both lists.
 * loadView then binds the views, loads the first background image, sets the grid adapter and wires
 * item clicks before handing off to the base class. A tapped cell passes its position to
 * MainViewTool.changeview, which opens the page or module that item points to.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

// 背景图上的宫格: 每格图标加名称
public class MainViewStyle8 extends BaseView {
	/**
	 * Tag string for this style; nothing in this class reads it.
	 */
	public static String tag = "ClassStyle8";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private ImageView background;
	private GridView gridview;
	private List<BackgroundBean> backgroundBeans;
	private List<MianViewstlyBean> list_MianViewstlyBean;

	public MainViewStyle8(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> backgroundBeans) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.backgroundBeans = backgroundBeans;
		inflater = activity.getLayoutInflater();
		// mainView is inherited from BaseView; it is inflated without a parent, and the child
		// views are looked up later in initview.
		mainView = inflater.inflate(R.layout.main_view_style_8_layout, null);
	}

	/**
	 * Binds views on every call, so calling loadView again rebinds the adapter and listener on the
	 * same inflated layout.
	 */
	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Must run before super.loadView so the views are filled in before the base class returns
		// this view.
		initview();
		return super.loadView(myBaseEntity);
	}

	private void initview() {
		background = (ImageView) mainView.findViewById(R.id.style8_imageView1);
		MainViewTool.setBackground(activity, background, backgroundBeans);
		gridview = (GridView) mainView.findViewById(R.id.main_gridview);
		// The adapter reads list_MianViewstlyBean directly, so it shows whatever that list holds
		// when the grid asks for cells.
		gridview.setAdapter(new ListAdapter());
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position is used as the list index, so grid order must match list
				// order.
				MainViewTool.changeview(activity, list_MianViewstlyBean, position);
			}
		});
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list gives an empty grid instead of a crash.
			return list_MianViewstlyBean == null ? 0 : list_MianViewstlyBean.size();
		}

		@Override
		public Object getItem(int position) {
			return list_MianViewstlyBean.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells keep the inflated layout, so both the name and the image are set
			// again on every call to avoid showing a previous item.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.main_grid_item_layout_style8, null);
			}
			ImageView img_item = (ImageView) convertView.findViewById(R.id.style_im);
			TextView tv_item = (TextView) convertView.findViewById(R.id.style_tv);
			tv_item.setText(list_MianViewstlyBean.get(position).getName());
			UtilsTool.imageload_loadingpic(activity, img_item, list_MianViewstlyBean.get(position).getImageUrl());
			return convertView;
		}
	}
}
