/*
 * Builds a grid-style home block: an optional banner pager above a grid whose cells show each menu
 * entry's name and image. Tapping a cell routes on that entry's menu id. The constructor stores
 * the inputs, inflates the layout into mainView and creates a loading dialog. loadView rebuilds
 * the views, calling initData first only when it is given a non-null entity. getNetData sends a
 * ClassParser request through NetTool, and the callback closes the dialog and runs loadView again
 * with the result.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyGridView;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

// 宫格模式
public class MainViewStyle2 extends BaseView {
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyImagViewPager ad_viewpager;
	private MyGridView gridview;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/**
	 * The same dialog is passed to NetTool.netWork and closed by newsNetTaskResultInterface, so
	 * both sides refer to one instance.
	 */
	private MyProgressDialog myProgressDialog = null;
	/**
	 * moduleid and classId go into ClassParser together with the fixed strings "1" and "10".
	 */
	private String moduleid;
	private String classId;
	/**
	 * When false, the banner pager is set to GONE and takes no space in the layout.
	 */
	private boolean HASAD = false;

	public MainViewStyle2(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean, boolean HASAD,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_banner = list_banner;
		this.HASAD = HASAD;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		inflater = activity.getLayoutInflater();
		// The cast requires the root of main_view_style_2_layout to be a LinearLayout, or a
		// ClassCastException is thrown.
		mainView = (LinearLayout) inflater.inflate(
				R.layout.main_view_style_2_layout, null);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
	}

	/**
	 * This list is read only when HASAD is true. If it is null, the pager stays visible but
	 * setDatas is never called.
	 */
	private List<BannerListBean> list_banner;

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// initData runs before initView, so any state it prepares is in place before the adapter
		// is built.
		if (myBaseEntity != null) {
			initData(myBaseEntity);
			initView();
		} else {
			initView();
		}
		return super.loadView(myBaseEntity);
	}

	/**
	 * The dialog is closed before the null check, so it is dismissed even when the request yields
	 * no entity. Only a non-null result triggers a rebuild.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
			}
		};
	};

	private void initView() {
		ad_viewpager = (MyImagViewPager) mainView
				.findViewById(R.id.main_ad_viewpager);
		gridview = (MyGridView) mainView.findViewById(R.id.main_gridview);

		// Grid positions equal list indices, because the adapter maps position n to entry n.
		gridview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				changeview(position);
			}
		});

		if (!HASAD) {
			ad_viewpager.setVisibility(View.GONE);
		} else {
			if (list_banner != null) {
				ad_viewpager.setDatas(list_banner);
			}
		}
		// Each call builds a fresh adapter, so running loadView again picks up the current
		// contents of list_MianViewstlyBean.
		ListAdapter adapter = new ListAdapter();
		gridview.setAdapter(adapter);
	}

	private class ListAdapter extends BaseAdapter {
		public ListAdapter() {
		};

		@Override
		public int getCount() {
			// A null list yields zero cells, so getItem and getView are never called for it.
			return list_MianViewstlyBean == null ? 0 : list_MianViewstlyBean
					.size();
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
			MianViewstlyBean myMianViewstlyBean = list_MianViewstlyBean
					.get(position);

			// A recycled cell is reused as it is, and only a missing one is inflated. The text and
			// image are reset below on every call, so old content is replaced.
			if (convertView == null) {
				convertView = View.inflate(activity,
						R.layout.main_grid_item_layout, null);
			}
			TextView tv_item = (TextView) convertView
					.findViewById(R.id.main_item_tv_item);
			ImageView img_item = (ImageView) convertView
					.findViewById(R.id.main_item_img_item);
			tv_item.setText(myMianViewstlyBean.getName());

			UtilsTool.imageload_loadingpic(activity, img_item,
					myMianViewstlyBean.getImageUrl());
			return convertView;
		}
	}

	private void initData(BaseEntity myBaseEntity) {
	}

	private void getNetData() {
		// The request is sent with the dialog and the activity, and its result arrives in
		// newsNetTaskResultInterface.
		ClassParser myClassParser = new ClassParser(moduleid, classId, "1",
				"10");
		NetTool.netWork(newsNetTaskResultInterface, myClassParser,
				myProgressDialog, activity);
	}

	/**
	 * Positions come from grid taps, so they are always below getCount. Menu ids are trimmed and
	 * compared exactly, and getMenuId must not return null.
	 */
	private void changeview(int position) {
		Intent intent;
		if ("Favorites".equals(list_MianViewstlyBean.get(position).getMenuId()
				.trim())) {
			intent = new Intent(activity, CollectActivity.class);
			activity.startActivity(intent);

		} else if ("Comment".equals(list_MianViewstlyBean.get(position)
				.getMenuId().trim())) {
			intent = new Intent(activity, MyCommentActivity.class);
			activity.startActivity(intent);

		} else if ("Order".equals(list_MianViewstlyBean.get(position)
				.getMenuId().trim())) {
			intent = new Intent(activity, MyOrdersActivity.class);
			activity.startActivity(intent);

		} else if ("Cart"
				.equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
			intent = new Intent(activity, Shopping_Buy_Car.class);
			activity.startActivity(intent);
		} else if ("Msg"
				.equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
			intent = new Intent(activity, MsgActivity.class);
			activity.startActivity(intent);

		} else {
			// For unmatched menu ids, the order id "0", after trimming, shows a short toast. Any
			// other value goes untrimmed to Integer.parseInt, which throws NumberFormatException
			// on spaces or non-digits, and the parsed int selects the SlidingActivity fragment.
			String orderId = list_MianViewstlyBean.get(position).getOrderId();
			if (!orderId.trim().equals("0")) {
				SlidingActivity.getInstance().changeFragment(
						Integer.parseInt(orderId));
			} else {
				Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
