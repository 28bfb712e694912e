/*
 * Builds a product list page inside a BaseView. The constructor inflates content_layout, the
 * XListView and a banner pager, and loadView then calls initView to wire them together. initView
 * adds the banner pager as a list header only when banners exist, and binds the product list
 * through ListAdapter. A tap opens ProductInfoActivity with the tapped product as a Serializable
 * extra. Pull-to-refresh and load-more both only stop the list's indicators, so the list shows
 * just the items passed to the constructor. The banner check in the click handler must agree with
 * the one in initView about when the header is present.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.ProductInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps the activity, both data lists and the inflated views for its whole life. list_content is
 * the same list object the adapter reads, so later changes to it show after notifyDataSetChanged.
 */
public class MemberListContentStyle1 extends BaseView {

	public static String tag = "ClassStyle1";

	private Activity activity = null;
	private LayoutInflater inflater = null;

	private MyProgressDialog myProgressDialog = null;

	private ListAdapter adapter;

	private int TEXTIMG = 1;

	@SuppressWarnings("unused")
	private int TEXT = 2;

	@SuppressWarnings("unused")
	private int fragmentType = 1;

	@SuppressWarnings("unused")
	private int MemBerFragmentType = 1;

	@SuppressWarnings("unused")
	private int NewsFragmentType = 2;

	@SuppressWarnings("unused")
	private int SupplyFragmentType = 3;

	@SuppressWarnings("unused")
	private int ProductFragmentType = 4;

	@SuppressWarnings("unused")
	private int ImageFragmentType = 5;

	@SuppressWarnings("unused")
	private int MemberListFragmentType = 7;
	
	@SuppressWarnings("unused")
	private String moduleid;
	private int modetype = 1;
	private String classId;
	private LinearLayout all_back;
	private List<ProducListBean> list_content;
	private List<BannerListBean> list_banner;
	private int mouIdposition = 1;
	private MyImagViewPager mMyImagViewPager_view;
	private XListView listview;

	/**
	 * Only inflates views and stores the arguments; nothing is bound to the list until loadView
	 * runs. The activity must be non-null, since its inflater and string resources are read at
	 * once. If content_layout lacks all_back or content_listview, those fields stay null.
	 */
	public MemberListContentStyle1(String moduleid, Activity activity,
			String classId, int modetype,
			List<ProducListBean> list_content, List<BannerListBean> list_banner,
			int fragmentType, int mouIdposition) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.list_banner = list_banner;
		this.fragmentType = fragmentType;
		this.mouIdposition = mouIdposition;
		this.mainView = (LinearLayout) inflater.inflate(
				R.layout.content_layout, null);
		all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
		mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(
				R.layout.my_view_pager, null);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		this.modetype = modetype;
		listview = (XListView) mainView.findViewById(R.id.content_listview);
	}

	/**
	 * Both branches call initView, so the view is wired up even for a null entity. Only a non-null
	 * entity reaches initData, and the base class result is returned.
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
		// Rows fade in over 50 ms while sliding down from one row-height above over 100 ms.
		// Passing true makes both animations share one interpolator.
		AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(100);
        set.addAnimation(animation);

        // A delay of 0.5 starts each row half the set's duration after the row before, so rows
        // cascade in from top to bottom.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
		listview.setLayoutAnimation(controller);
		// The header is added only when banners exist, and it is added before setAdapter so the
		// list includes it.
		if (list_banner != null && list_banner.size() > 0) {
			listview.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_banner);
		}
		adapter = new ListAdapter(list_content);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Both pull gestures only end the indicators, so no data is fetched from here.
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				onStopListView();
			}

			@Override
			public void onLoadMore() {
				onStopListView();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(activity, ProductInfoActivity.class);
				// header rows (refresh header, optional banner) shift the positions
				if (list_banner != null && list_banner.size() > 0) {
					// With a banner, the first product row arrives as position 2 and maps to
					// list_content index 0; without a banner it arrives as position 1.
					intent.putExtra("productDetail", (Serializable) list_content.get(position-2));
				}else {
					intent.putExtra("productDetail", (Serializable) list_content.get(position-1));
				}
				activity.startActivity(intent);
			}
		});

	}

	/**
	 * Ends both the refresh and the load-more indicator, whichever one is running.
	 */
	private void onStopListView() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	@SuppressWarnings("unused")
	private void initData(BaseEntity myBaseEntity) {
	}

	/**
	 * Asks ClassParser for page "1" with size "10" for this module and class. NetTool shows the
	 * progress dialog and delivers the result to newsNetTaskResultInterface.
	 */
	private void getNetData() {
		ClassParser mClassParser = new ClassParser(moduleid, classId, "1",
				"10");
		NetTool.netWork(newsNetTaskResultInterface, mClassParser,
				myProgressDialog, activity);
	}

	/**
	 * A non-null result rebuilds the page through loadView, and the progress dialog is closed in
	 * every case.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Reads the product list by reference, so appending to list_content and calling
	 * notifyDataSetChanged updates the rows. A null list gives zero rows.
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

		/**
		 * Returns the position itself rather than the bean; the click handler reads list_content
		 * directly instead.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles rows through a Holder kept in the view tag, so inflation and child lookups
		 * happen only for new rows. Each bind then fills the title, a price prefixed with ￥, and
		 * the image for this position.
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
				convertView.setTag(hodler);
			} else {
				hodler = (Holder) convertView.getTag();
			}
			hodler.tv_title.setText(bean.getTitle());
			hodler.tv_price.setText("￥"+bean.getPrice());
			// The image is sized from the screen width. With widthPixels 1080, width_1 is (int)
			// 308.57 = 308 and height is (int) 192.5 = 192.
			int width = Info.widthPixels;
			int width_1 = (int) (width / 3.5);
			int height = (int) (width_1 / 1.6);
			// "0" means the item has no title image
			if (!"0".equals(bean.getTitleImage())) {
				// Visibility is set in both branches because a recycled row may have hidden its
				// image for an earlier item.
				hodler.img.setVisibility(View.VISIBLE);
				hodler.img.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						width_1, height);
				hodler.img.setLayoutParams(lp1);
				UtilsTool.imageload(activity, hodler.img, bean.getTitleImage());
			} else {
				hodler.img.setVisibility(View.GONE);
			}

			return convertView;

		}

		/**
		 * Caches a row's child views so findViewById runs only once per inflated row.
		 */
		class Holder {
			TextView tv_title;
			TextView tv_content;
			TextView tv_price;
			TextView tv_city;
			ImageView img;
		}

	}
}
