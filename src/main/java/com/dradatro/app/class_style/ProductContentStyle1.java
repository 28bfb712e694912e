/*
 * Builds a paged product list page inside a BaseView, coloured from the app's colour settings. The
 * constructor inflates the views and paints the background and dividers from Info's colour bean.
 * loadView then calls initView, which adds a banner header when banners exist, binds list_content
 * through ListAdapter and opens ProductInfoActivity on a tap. Load-more calls getNetData; its
 * result arrives in newsNetTaskResultInterface, is appended to the shared list_content, and
 * advances page. Refresh only stops the indicators. change2RGB turns "[r,g,b]" strings into colour
 * ints, both in the constructor and for each row's title.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.ProductInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ProductListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

public class ProductContentStyle1 extends BaseView {

	public static String tag = "ClassStyle1";

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private ListAdapter adapter;
	private int TEXTIMG = 1;
	@SuppressWarnings("unused")
	private int TEXT = 2;
	private int modetype = 1;
	private String moduleid;
	private String classId;
	private LinearLayout all_back;
	private List<ProducListBean> list_content;
	private List<BannerListBean> list_banner;
	private MyImagViewPager mMyImagViewPager_view;
	/**
	 * The next page number to request. It starts at 2, so load-more never requests page 1, and it
	 * grows by one only after a non-empty page arrives.
	 */
	private int page = 2;
	private XListView listview;
	private AppColorBean mAppColorBean;
	/**
	 * The module background colour, computed once in the constructor and reused for each newly
	 * inflated row's ll_product.
	 */
	private int color;

	/**
	 * Reads the colour bean from Info.mLeftAppInfoList at once, so that must be set before this
	 * view is built. The background, line and title colour strings must all parse in change2RGB.
	 */
	public ProductContentStyle1(String moduleid, Activity activity,
			String classId, int modetype, List<ProducListBean> list_content,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.list_banner = list_banner;
		this.mainView = (LinearLayout) inflater.inflate(
				R.layout.content_layout, null);
		mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(
				R.layout.my_view_pager, null);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		this.modetype = modetype;
		all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
		listview = (XListView) mainView.findViewById(R.id.content_listview);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		color = change2RGB(mAppColorBean.getMod_bg());
		all_back.setBackgroundColor(color);
		int colorline = change2RGB(mAppColorBean.getMod_line());
		// Dividers use the module line colour at a fixed height of 1 pixel. setDividerHeight comes
		// after setDivider because setting a drawable resets the height to the drawable's own
		// height.
		listview.setDivider(new ColorDrawable(colorline));
		listview.setDividerHeight(1);
	}

	// parses a "[r,g,b]" string into a color
	private int change2RGB(String bean) {
		// For "[12,34,56]" the brackets are stripped, the text splits into 12, 34 and 56, and
		// Color.rgb builds an opaque colour. Each part must be a plain integer: a space or fewer
		// than three parts makes parseInt or the array index throw.
		String str[] = bean.replace("[", "").replace("]", "").split(",");

		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	/**
	 * The view is wired up whether or not an entity is given; only a non-null entity reaches
	 * initData.
	 */
	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		if (myBaseEntity != null) {
			initData(myBaseEntity);
			initView();
		} else {
			initView();
		}
		return super.loadView(myBaseEntity);
	}

	private void initView() {
		listview.setPullLoadEnable(true);
		// The banner header is added only when banners exist, and it is added before setAdapter so
		// the list includes it.
		if (list_banner != null && list_banner.size() > 0) {
			listview.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_banner);
		}
		adapter = new ListAdapter(list_content);
		listview.setAdapter(adapter);
		// Refresh only ends the indicators, while load-more fetches the next page.
		listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				onStopListView();
			}

			@Override
			public void onLoadMore() {
				getNetData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent mIntent = new Intent(activity,
						ProductInfoActivity.class);
				// header rows (refresh header, optional banner) shift the positions
				if (list_banner != null && list_banner.size() > 0) {
					// With a banner, tapping the first product gives position 2, which maps to
					// list_content index 0; without a banner the same row gives position 1.
					mIntent.putExtra("productDetail", (Serializable) list_content.get(position-2));
				} else {
					mIntent.putExtra("productDetail", (Serializable) list_content.get(position-1));
				}
				activity.startActivity(mIntent);
			}

		});

	}

	private void onStopListView() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	@SuppressWarnings("unused")
	private void initData(BaseEntity myBaseEntity) {
	}

	/**
	 * Requests the current page with size "10". The page goes out as a string, so page 3 is sent
	 * as "3".
	 */
	private void getNetData() {
		ProductListParser parser = new ProductListParser(moduleid, classId, ""
				+ page, "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	/**
	 * Stops the indicators first so they end even on a null result. A non-null entity must be a
	 * ClassBeanList or the cast throws. A non-empty list is appended and page advances; an empty
	 * or null list shows a no-more toast and leaves page unchanged. The dialog is closed in every
	 * case.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			onStopListView();
			if (myBaseEntity != null) {

				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<ProducListBean> list = bean.getProduct_list();
				if (list != null && list.size() > 0) {
					list_content.addAll(list);
					adapter.notifyDataSetChanged();
					page++;

				} else {
					Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT)
							.show();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Reads list_content by reference, so the items appended in newsNetTaskResultInterface appear
	 * after notifyDataSetChanged. A null list gives zero rows.
	 */
	class ListAdapter extends BaseAdapter {

		List<ProducListBean> list;

		public ListAdapter(List<ProducListBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses rows through the Holder tag. ll_product's background is set only when a row is
		 * inflated, since that colour never changes, while the title colour is parsed again on
		 * every bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProducListBean bean = list.get(position);
			Holder hodler;
			if (convertView == null) {
				hodler = new Holder();
				convertView = View.inflate(activity,
						R.layout.product_item_textimg_layout, null);
				hodler.tv_title = (TextView) convertView
						.findViewById(R.id.tv_extitle);
				hodler.tv_content = (TextView) convertView
						.findViewById(R.id.tv_context);
				hodler.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				hodler.img = (ImageView) convertView.findViewById(R.id.img);
				hodler.ll_product = (LinearLayout) convertView
						.findViewById(R.id.ll_product);
				hodler.ll_product.setBackgroundColor(color);
				convertView.setTag(hodler);
			} else {
				hodler = (Holder) convertView.getTag();
			}
			int colortitle = change2RGB(mAppColorBean.getMod_title());
			hodler.tv_title.setTextColor(colortitle);
			hodler.tv_title.setText(bean.getTitle());

			// Province and city are joined only when both are non-null; otherwise the text is
			// cleared so a recycled row shows no stale place.
			if(bean.getProvice()!=null && bean.getCiity()!=null ){
				hodler.tv_content.setText(bean.getProvice()+bean.getCiity());
			} else {
				hodler.tv_content.setText("");
			}

			hodler.tv_price.setText("￥"+bean.getPrice());
			// With widthPixels 1080, the image is (int) 308.57 = 308 wide and (int) 192.5 = 192
			// high.
			int width = Info.widthPixels;
			int width_1 = (int) (width / 3.5);
			int height = (int) (width_1 / 1.6);

				// "0" means the item has no title image
				if (!"0".equals(bean.getTitleImage())) {
					// Visibility is set in both branches because recycled rows may carry an
					// earlier item's state. The image keeps a 5-pixel left margin.
					hodler.img.setVisibility(View.VISIBLE);
					hodler.img.setScaleType(ImageView.ScaleType.FIT_XY);
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
							width_1, height);
					lp1.leftMargin=5;
					hodler.img.setLayoutParams(lp1);
					UtilsTool.imageload(activity, hodler.img,
							bean.getTitleImage());
				} else {
					hodler.img.setVisibility(View.GONE);
				}
			return convertView;

		}

		/**
		 * Caches a row's child views so each lookup happens once per inflated row.
		 */
		class Holder {
			TextView tv_title;
			TextView tv_content;
			TextView tv_price;
			ImageView img;
			LinearLayout ll_product;
		}
	}
}
