/*
 * Shows member entries in a staggered, load-more list, with an optional image-pager header built
 * from banner data. The constructor inflates the layout, tints its background from the shared app
 * color scheme and registers this object as the list's refresh and load-more listener. loadView
 * then attaches the header and a StaggeredAdapter that reads list_content directly. Each load-more
 * request asks for page `page` with 10 items, and the callback appends the results to that same
 * list and redraws. Taps open an image viewer or a member detail screen, depending on
 * fragmentType.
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
import com.dradatro.app.advancedA71021.MemBerGroupActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.libs.PLA_AdapterView;
import com.dradatro.app.advancedA71021.libs.PbXListView;
import com.dradatro.app.advancedA71021.libs.ScaleImageView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MemberListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

public class MemberContentStyle3 extends BaseView implements PbXListView.IXListViewListener {
	public static String tag = "ClassStyle1";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int SupplyFragmentType = 3;
	private int ProductFragmentType = 4;
	private int ImageFragmentType = 5;
	/**
	 * Only ImageFragmentType (5) and MemBerFragmentType (1) react to item taps; any other value
	 * makes a tap do nothing.
	 */
	private int fragmentType = 1;
	private int PARENT = 1;
	private int SON = 2;
	private String moduleid;
	private String classId;
    /**
     * Holds the caller's list reference, so load-more results and addItemTop change the caller's
     * list too.
     */
    private List<MemberListBean> list_content;
	private List<BannerListBean> list_banner;
    private  MyImagViewPager mMyImagViewPager_view;
    private PbXListView listview_mAdapterView = null;
    private StaggeredAdapter mAdapter = null;
	private AppColorBean mAppColorBean;
	public MemberContentStyle3(String moduleid, Activity activity, String classId,
			int modetype, List<MemberListBean> list_content, List<BannerListBean> list_banner,int fragmentType) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.fragmentType=fragmentType;
		this.list_banner = list_banner;
		mainView = (LinearLayout) inflater.inflate(
				R.layout.act_pull_to_refresh_sample, null);
		 LinearLayout pull_all=(LinearLayout) mainView.findViewById(R.id.pull_all);
		 // Info.mLeftAppInfoList must already be set, and its mod_bg must be in the "[r,g,b]" form
		 // that change2RGB expects.
		 mAppColorBean = Info.mLeftAppInfoList.getColorBean();
	        int color = change2RGB(mAppColorBean.getMod_bg());
	        pull_all.setBackgroundColor(color);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		 // Inflated without a parent; it is attached only in initView, and only when banners
		 // exist.
		 mMyImagViewPager_view=(MyImagViewPager) inflater.inflate(R.layout.my_view_pager, null);
		 listview_mAdapterView = (PbXListView)mainView.findViewById(R.id.list);
		 // Enabling load-more lets the list call onLoadMore, which starts the next page request.
		 listview_mAdapterView.setPullLoadEnable(true);
		 listview_mAdapterView.setXListViewListener(this);
	}

	// parses a color string of the form "[r,g,b]"
	private int change2RGB(String bean) {
		// For example "[12,34,56]" becomes "12,34,56", splits into three parts and gives
		// Color.rgb(12,34,56); fewer than three parts, or a part with spaces or letters, throws.
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		// initView runs in both branches, so each loadView call adds the banner header again and
		// installs a new adapter and click listener.
		if (entity != null) {
			initData(entity);
			initView();
		} else {

			initView();
		}
		return super.loadView(entity);

	}

	private void initView() {
		 if (list_banner != null && list_banner.size() > 0) {
			 listview_mAdapterView.addHeaderView(mMyImagViewPager_view);
			 mMyImagViewPager_view.setDatas(list_banner);
      }
		mAdapter = new StaggeredAdapter( activity, listview_mAdapterView);
		listview_mAdapterView.setAdapter(mAdapter);
		listview_mAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				if(fragmentType==ImageFragmentType){
					Intent intent = new Intent(activity, ImageInfoActivity.class);
					// The whole list is sent as an array; with a banner, tapped position 3 gives
					// index 1, and without one it gives index 2.
					intent.putExtra("imagelist", (Serializable)list_content.toArray());
					// the banner header adds one more row before the items
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("position", position-2);
					}else{
						intent.putExtra("position", position-1);
					}
					
					activity.startActivity(intent);
				}else if(fragmentType==MemBerFragmentType){
					Intent intent = new Intent(activity, MemBerGroupActivity.class);
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("memberbean", (Serializable)list_content.get(position-2));
					}else{
						intent.putExtra("memberbean", (Serializable)list_content.get(position-1));
					}
					activity.startActivity(intent);
				}
			}
		});

	}

	private void initData(BaseEntity entity) {
	}
	

	private void getNetDataMore(){
		// page starts at 2 and rises only after a non-empty reply, so an empty or null reply asks
		// for the same page next time.
		MemberListParser parser = new MemberListParser(moduleid, classId, page
				+ "", 10 + "");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}
	
	private int page = 2;
	
	/**
	 * 获取网络数据
	 */

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			// The dialog and footer spinner are stopped before the result is checked, so they stop
			// even when the reply is null.
			myProgressDialog.closeProgressDialog();
			listview_mAdapterView.stopLoadMore();
			if (myBaseEntity != null) {
				// Assumes the parser's result is a ClassBeanList; any other entity type throws
				// ClassCastException.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<MemberListBean> list = bean.getMember_list();
				if (list != null && list.size() > 0) {
					list_content.addAll(list);
					mAdapter.notifyDataSetChanged();
					page++;
				}else {
					Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Inserting each item at index 0 reverses the batch: [a,b,c] ends up at the top as c,b,a. The
	 * adapter is not notified here.
	 */
	public void addItemTop(List<MemberListBean> datas) {// 添加到顶部
		for (MemberListBean info : datas) {
			list_content.add(0,info);
		}
	}
	/**
	 * Refresh only hides the indicator and fetches nothing.
	 */
	public void onRefresh() {
		listview_mAdapterView.stopRefresh();
	}

	public void onLoadMore() {
		getNetDataMore();
	}

	/**
	 * Reads the enclosing list_content, so changes to that list appear after notifyDataSetChanged.
	 * The xListView argument is ignored.
	 */
	public class StaggeredAdapter extends BaseAdapter {

		private Context mContext;

		
		public StaggeredAdapter( Context context,PbXListView xListView) {
			mContext=context;
		}

		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberListBean duitangInfo = list_content.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.infos_list, null);
				ViewHolder holder = new ViewHolder();
				holder.imageView = (ScaleImageView) convertView
						.findViewById(R.id.news_pic);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.news_title);
				convertView.setTag(holder);
			}
			StaggeredAdapter.ViewHolder holder = (StaggeredAdapter.ViewHolder) convertView.getTag();
			// The bean's width and height strings are parsed as integers; a null or non-numeric
			// value throws NumberFormatException.
			holder.imageView
					.setImageWidth(Integer.parseInt(duitangInfo.getImgWidth()));
			holder.imageView.setImageHeight(Integer.parseInt(duitangInfo
					.getImgHeight()));
			holder.contentView.setText(duitangInfo.getTitle());
			UtilsTool.imageload(mContext,holder.imageView, duitangInfo.getTitleImage());
			return convertView;
		}

		@Override
		public int getCount() {
			return list_content == null ? 0 : list_content.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the index boxed as an Integer, not the MemberListBean at that index.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Appends without notifying, so the caller must call notifyDataSetChanged afterwards.
		 */
		public void addItemLast(List<MemberListBean> datas) {
			list_content.addAll(datas);
		}

		class ViewHolder {
			ScaleImageView imageView;
			TextView contentView;
			TextView timeView;

		}
	}
}
