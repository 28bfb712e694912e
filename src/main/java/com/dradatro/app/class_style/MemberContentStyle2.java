/*
 * Builds a themed, paged list of member entries showing title, content and province with city,
 * with an optional banner pager as a list header. The constructor inflates the layout and takes
 * its colors from the shared bean in Info.mLeftAppInfoList; loadView must follow, since initView
 * creates the adapter and listeners. A load-more gesture sends a request through NetTool whose
 * callback appends members to the list the adapter shares and advances the page counter. Tapping a
 * row in member mode starts MemBerGroupActivity with that entry and the module position.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.MemBerGroupActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MemberListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

public class MemberContentStyle2 extends BaseView {
	public static String tag = "ClassStyle1";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	/**
	 * Only the value 1 (MemBerFragmentType) lets a row tap open the detail screen.
	 */
	private int fragmentType = 1;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int SupplyFragmentType = 3;
	private int ProductFragmentType = 4;
	private int ImageFragmentType = 5;
	private int MemberListFragmentType = 7;
	private int modetype = 1;
	private int MouIdposition = 1;
	/**
	 * Starts at 2 and grows by one per non-empty page received, so a failed or empty reply leaves
	 * the next request at the same page.
	 */
	private int page = 2;// 加载更多的当前页

	/**
	 * The given member list is kept as is and later grows in place; no copy is made.
	 */
	public MemberContentStyle2(String moduleid, Activity activity,
			String classId, int modetype, List<MemberListBean> list_content,
			List<BannerListBean> list_banner, int fragmentType,
			int MouIdposition) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.list_banner = list_banner;
		this.fragmentType = fragmentType;
		this.MouIdposition = MouIdposition;
		mainView = (LinearLayout) inflater.inflate(R.layout.content_layout,
				null);
		all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
		mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(
				R.layout.my_view_pager, null);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		this.modetype = modetype;
		listview = (XListView) mainView.findViewById(R.id.content_listview);
		// 设置列表背景色
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// This color serves both as the screen background and as each row container's background.
		color = change2RGB(mAppColorBean.getMod_bg());

		all_back.setBackgroundColor(color);
		int colorline = change2RGB(mAppColorBean.getMod_line());
		colortitle = change2RGB(mAppColorBean.getMod_title());
		colorcontent = change2RGB(mAppColorBean.getMod_content());
		listview.setDivider(new ColorDrawable(colorline));
		listview.setDividerHeight(1);
	}

	private LinearLayout all_back;
	private AppColorBean mAppColorBean;
	private ListAdapter adapter;
	private String moduleid;
	private String classId;
	private XListView listview;
	private List<BannerListBean> list_banner;
	private List<MemberListBean> list_content;
	private MyImagViewPager mMyImagViewPager_view;
	private int color;
	private int colortitle;
	private int colorcontent;

	/**
	 * Parses text like "[200,10,5]" by stripping the brackets and splitting on commas into 200, 10
	 * and 5 for Color.rgb; fewer than three numbers or any whitespace around them makes parsing
	 * throw.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		if (entity != null) {
			initData(entity);
			initView();
		} else {
			initView();
		}
		return super.loadView(entity);
	}

	private void initView() {
		listview.setPullLoadEnable(true);
		AnimationSet set = new AnimationSet(true);

		// Rows appear staggered: a 50 ms fade-in combined with a 100 ms slide from one own height
		// above, each next row delayed by half the animation.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(100);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		listview.setLayoutAnimation(controller);
		// Adding the banner header moves every member row down by one list position.
		if (list_banner != null && list_banner.size() > 0) {
			listview.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_banner);
		}
		// Because the adapter and this class share list_content, appending in the callback is
		// enough for new rows to show once notified.
		adapter = new ListAdapter(list_content);
		listview.setAdapter(adapter);
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh fetches nothing; it just stops both list indicators.
				onStopListView();
			}

			@Override
			public void onLoadMore() {
				getNetDataMore();

			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the list's own first row and, with banners, the header:
				// position 2 maps to index 0 with banners, position 1 without.
				if (fragmentType == MemBerFragmentType) {// 团队介绍员工数据
					Intent intent = new Intent(activity,
							MemBerGroupActivity.class);
					// 减去列表头部，有横幅时再减一
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("memberbean",
								(Serializable) list_content.get(position - 2));
					} else {
						intent.putExtra("memberbean",
								(Serializable) list_content.get(position - 1));
					}
					intent.putExtra("moudId", MouIdposition);
					activity.startActivity(intent);
				}
			}
		});
	}

	private void onStopListView() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	private void initData(BaseEntity entity) {
	}

	private void getNetDataMore() {// 加载更多
		// The request carries the current page and a fixed size of "10", e.g. page "2" on the
		// first load-more.
		MemberListParser parser = new MemberListParser(moduleid, classId, page
				+ "", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);

	}

	/**
	 * Closes the progress dialog and stops the indicators before looking at the result; only a
	 * non-empty member list is appended and moves page forward, otherwise a no-more toast appears.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			onStopListView();
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;

				List<MemberListBean> list = bean
						.getMember_list();
				if (list != null && list.size() > 0) {
					list_content.addAll(list);
					adapter.notifyDataSetChanged();
					page++;
				} else {
					Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	class ListAdapter extends BaseAdapter {
		List<MemberListBean> list;

		public ListAdapter(List<MemberListBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Hands back the position itself rather than a bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberListBean bean = list.get(position);
			Holder hodler;
			// Views are found once per inflated row and reused through the Holder tag; the
			// background color is applied at inflation since it is fixed.
			if (convertView == null) {
				hodler = new Holder();
				convertView = View.inflate(activity,
						R.layout.memeber_item_textimg_layout, null);
				hodler.tv_title = (TextView) convertView
						.findViewById(R.id.tv_extitle);
				hodler.memeber_rl = (RelativeLayout) convertView
						.findViewById(R.id.memeber_rl);

				hodler.memeber_rl.setBackgroundColor(color);
				hodler.tv_content = (TextView) convertView
						.findViewById(R.id.tv_context);

				hodler.tv_city = (TextView) convertView
						.findViewById(R.id.member_city);
				convertView.setTag(hodler);
			} else {
				hodler = (Holder) convertView.getTag();
			}
			hodler.tv_title.setText(bean.getTitle());
			hodler.tv_title.setTextColor(colortitle);
			hodler.tv_content.setText(bean.getContent());
			hodler.tv_content.setTextColor(colorcontent);
			// Province and city are joined with two spaces.
			hodler.tv_city.setText(bean.getProvice() + "  " + bean.getCiity());
			hodler.tv_city.setTextColor(colorcontent);
			return convertView;
		}

		class Holder {
			TextView tv_title;// 标题
			TextView tv_content;// 内容
			RelativeLayout memeber_rl;
			TextView tv_city;
		}
	}

}
