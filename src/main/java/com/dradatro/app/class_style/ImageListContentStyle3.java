/*
 * Shows a pull-to-load-more staggered list of image items, with an optional banner carousel as a
 * header. The constructor inflates the layout, tints its background from the app colour settings
 * and registers this object as the list's refresh and load-more listener. Calling loadView with a
 * null entity builds the list, the adapter and the click handling. Each load-more requests the
 * next page with ImageListParser, and the callback appends the results to list_content, which the
 * adapter reads directly. Refresh only closes the refresh indicator and fetches nothing.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.ImageInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.ImageListBean;
import com.dradatro.app.advancedA71021.libs.PLA_AdapterView;
import com.dradatro.app.advancedA71021.libs.PbXListView;
import com.dradatro.app.advancedA71021.libs.ScaleImageView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ImageListParser;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.util.List;

/**
 * 信息列表内容样式
 */
public class ImageListContentStyle3 extends BaseView implements PbXListView.IXListViewListener {
	public static String tag = "ClassStyle1";

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int SupplyFragmentType = 3;
	private int ProductFragmentType = 4;
	private int ImageFragmentType = 5;
	private int fragmentType = MemBerFragmentType;
	private int PARENT = 1;

	private int SON = 2;

	/********** 参数 **********/
	private String moduleid;
	private String classId;
	private List<ImageListBean> list_content;
	private List<BannerListBean> list_banner;

	private PbXListView listview_mAdapterView = null;
	private StaggeredAdapter mAdapter = null;
	/**
	 * Next page to request. The first load-more asks for page "2", and the number rises only after
	 * a non-empty page arrives, so an empty or failed response means the same page is requested
	 * next time.
	 */
	private int page = 2;
	private MyImagViewPager mMyImagViewPager_view;
	private AppColorBean mAppColorBean;

	public ImageListContentStyle3(String moduleid, Activity activity, String id, int modetype,
			List<ImageListBean> list_content, List<BannerListBean> list_banner, int fragmentType) {
		super();

		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.fragmentType = fragmentType;
		this.list_banner = list_banner;
		mainView = (LinearLayout) inflater.inflate(R.layout.act_pull_to_refresh_sample, null);
		LinearLayout pull_all = (LinearLayout) mainView.findViewById(R.id.pull_all);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		int color = change2RGB(mAppColorBean.getMod_bg());
		pull_all.setBackgroundColor(color);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));

		this.moduleid = moduleid;
		this.classId = id;
		mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(R.layout.my_view_pager, null);
		listview_mAdapterView = (PbXListView) mainView.findViewById(R.id.list);
		listview_mAdapterView.setPullLoadEnable(true);
		listview_mAdapterView.setXListViewListener(this);
	}

	/**
	 * Expects a bracketed triple such as "[255,128,0]": the brackets are removed, the rest is
	 * split on commas and passed to Color.rgb(255, 128, 0). Each part must be a plain integer with
	 * no spaces, or parseInt throws.
	 */
	private int change2RGB(String bean) {
		bean = bean.replace("[", "");
		bean = bean.replace("]", "");
		String[] rgb = bean.split(",");
		int r = Integer.parseInt(rgb[0]);
		int g = Integer.parseInt(rgb[1]);
		int b = Integer.parseInt(rgb[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		if (entity != null) {
			initData(entity);
		} else {
			initView();
		}

		return super.loadView(entity);
	}

	/***********************************************************
	 * 界面初始化
	 ***********************************************************/
	private void initView() {

		// The banner header is added only when there are banners, and before the adapter is set,
		// so it sits above the first item.
		if (list_banner != null && list_banner.size() > 0) {

			listview_mAdapterView.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_banner);
		}

		mAdapter = new StaggeredAdapter(activity, listview_mAdapterView);
		listview_mAdapterView.setAdapter(mAdapter);
		listview_mAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
				// Only the image fragment type reacts to clicks. The click position counts header
				// rows, so with a banner, position 2 maps to list_content index 0; without one,
				// position 1 maps to index 0.
				if (fragmentType == ImageFragmentType) {
					Intent intent = new Intent(activity, ImageInfoActivity.class);
					intent.putExtra("moduleid", moduleid);
					// 列表头部占位: 刷新头, 有轮播图时再加一个
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("position", position - 2);
						intent.putExtra("classId", list_content.get(position - 2).getClassId());
					} else {
						intent.putExtra("position", position - 1);
						intent.putExtra("classId", list_content.get(position - 1).getClassId());
					}
					activity.startActivity(intent);
				}

			}
		});
	}

	/***********************************************************
	 * 数据初始化
	 ***********************************************************/
	private void initData(BaseEntity entity) {
	}

	/**
	 * 网络请求内容部分数据
	 */
	private void getNetData() {

		// Page number and page size are sent as strings; each request asks for 10 items.
		ImageListParser parser = new ImageListParser(moduleid, classId, page + "", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
	}

	/**
	 * Both loading indicators are closed before the result is checked, so they close even when the
	 * request returns null. The result is cast to ClassBeanList, so the parser must produce that
	 * type.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			listview_mAdapterView.stopLoadMore();
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<ImageListBean> list = bean.getImage_list();
				if (list != null && list.size() > 0) {
					list_content.addAll(list);
					mAdapter.notifyDataSetChanged();
					// Moves to the next page only after items were added; the "no more" branch
					// keeps the page where it is.
					page++;
				} else {
					Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Appends without notifying the adapter, so the list does not redraw until
	 * notifyDataSetChanged is called.
	 */
	public void addItemLast(List<ImageListBean> datas) {
		list_content.addAll(datas);
	}
	
	/**
	 * Inserts each item at index 0 in turn, which reverses the batch: adding [a, b, c] to [x]
	 * gives [c, b, a, x]. The adapter is not notified.
	 */
	public void addItemTop(List<ImageListBean> datas) {
		for (ImageListBean info : datas) {
			list_content.add(0, info);
		}
	}

	/**
	 * 刷新监听事件
	 */
	@Override
	public void onRefresh() {
		listview_mAdapterView.stopRefresh();
	}

	/**
	 * 加载更多监听事件
	 */
	@Override
	public void onLoadMore() {
		getNetData();
	}

	/**
	 * Reads the outer list_content directly, so anything appended to that list appears after
	 * notifyDataSetChanged.
	 */
	public class StaggeredAdapter extends BaseAdapter {

		private Context mContext;

		public StaggeredAdapter(Context context, PbXListView xListView) {
			mContext = context;
		}

		@Override
		public int getCount() {

			// A null list counts as zero rows, so getView is never asked for a row.
			return list_content == null ? 0 : list_content.size();
			
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageListBean duitangInfo = list_content.get(position);
			Debug.out("list_content" + list_content.size());
			// A new row layout and holder are inflated only when no recycled view is passed in;
			// recycled views reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list, null);
				ViewHolder holder = new ViewHolder();
				holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
				holder.contentView = (TextView) convertView.findViewById(R.id.news_title);
				
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Only width is checked for null, but height is parsed too, so both must be set
			// together and hold integer strings. They let ScaleImageView size the row before the
			// picture loads.
			if (duitangInfo.getImgWidth() != null) {
				holder.imageView.setImageWidth(Integer.parseInt(duitangInfo.getImgWidth()));
				holder.imageView.setImageHeight(Integer.parseInt(duitangInfo.getImgHeight()));
			}
			holder.contentView.setText(duitangInfo.getContent());
			// The image loads every time a row is bound, so a recycled view receives the URL of
			// its new position.
			UtilsTool.imageload(mContext, holder.imageView, duitangInfo.getUrl());
			return convertView;
		}
	}

	class ViewHolder {
		ScaleImageView imageView;
		TextView contentView;
		TextView timeView;
	}
}
