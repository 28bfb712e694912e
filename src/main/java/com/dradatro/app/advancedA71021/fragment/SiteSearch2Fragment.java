/*
 * Shows site search results grouped into category tabs. The first category response brings the
 * category list and a first set of results: one empty LinearLayout container is built per category
 * and the current tab is filled. A ViewPager serving those containers is driven by a
 * PagerSlidingTabStrip, and selecting a tab loads that category once, tracked by the isload flags.
 * The search button queries the current tab's category with the typed keyword and replaces that
 * tab's content. listBean, contains and isload are index-aligned and shared by the callbacks, and
 * the pager shows no pages until the first response fills contains.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.SiteClassBean;
import com.dradatro.app.advancedA71021.bean.SiteClassList;
import com.dradatro.app.advancedA71021.bean.SiteSearchBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.SiteClassParser;
import com.dradatro.app.advancedA71021.parser.SiteSearchParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.SiteSearchContentStyle1;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 站内搜索，按分类标签显示搜索结果
 * 
 */
@SuppressLint("ValidFragment")
public class SiteSearch2Fragment extends MiddleFragment {


	private ImageView main_sh;// 确定搜索按钮

	private EditText main_et;// 搜索内容

	private Activity activity;

	private MyPagerAdapter siteAdapter;
	/**
	 * One page container per entry of listBean, at the same index; kept across page destruction so
	 * loaded content survives.
	 */
	private List<LinearLayout> contains;
	private List<SiteClassBean> listBean;
	private RelativeLayout.LayoutParams params;

	private MyProgressDialog myProgressDialog = null;
	private AppColorBean mAppColorBean;
	private boolean isfirst;// 第一次进入，只加载第一个
	private List<Boolean> isload;// 判断数据有没有加载;
	private int curentposition = 0;// 当前的界面

	private PagerSlidingTabStrip indicator;

	private ViewPager site_search_pager;


	/**
	 * Handles the initial category request. On the first non-empty category list it appends one
	 * false flag and one inflated container per category, then refreshes the strip and adapter.
	 * After that it renders the returned results into tab curentposition. Example: three
	 * categories give three tabs, and the results land in tab 0 at start. Later responses skip the
	 * creation step because isfirst is already true.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null
					&& myBaseEntity instanceof SiteClassList) {
				SiteClassList list = (SiteClassList) myBaseEntity;
				listBean = list.getList();
				List<SiteSearchBean> list_content = list.getList_search();
				// 先创建所有的标签，再创建当前界面
				if (listBean != null && listBean.size() > 0) {
					if (!isfirst) {
						for (int i = 0; i < listBean.size(); i++) {
							isload.add(false);
							LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(
									R.layout.conn_liner_comtioner, null);
							contains.add(liner_mContaiter);
						}
						isfirst = true;
						indicator.notifyDataSetChanged();
						siteAdapter.notifyDataSetChanged();

					}
					load_view(list_content);

				}
			}
		}
	};

	/**
	 * Handles keyword searches; an empty or null result leaves the current tab as it was and only
	 * shows a toast.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				if (myBaseEntity instanceof SiteClassList) {
					SiteClassList list = (SiteClassList) myBaseEntity;
					List<SiteSearchBean> list_content = list.getList_search();
					if (list_content != null && list_content.size() > 0) {
						main_et.clearFocus();
						load_view(list_content);
					} else {
						Toast.makeText(activity, "本站内暂无此类型数据！", Toast.LENGTH_SHORT).show();

					}

				}
			} else {
				Toast.makeText(activity, "本站内暂无此类型数据！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Index into the menu list of Info.mLeftAppInfoList, read only for the header title.
	 */
	private int MouIdposition;

	public SiteSearch2Fragment() {

	}

	public SiteSearch2Fragment(int MouIdposition) {
		this.MouIdposition = MouIdposition;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means attaching to an Activity that is not a FragmentActivity throws
		// ClassCastException.
		this.activity = (FragmentActivity) activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the shared app info saved in onSaveInstanceState, because onCreateView reads
		// its color bean right away.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 返回一个View对象
		View view = inflater.inflate(R.layout.site_search, (ViewGroup) root, true);
		// The inherited tab strip is hidden; this screen uses its own seachtabs strip.
		tabs.setVisibility(View.GONE);
		// Resetting isfirst lets the next category response rebuild the containers for this new
		// view.
		isfirst = false;
		isload = new ArrayList<Boolean>();

		// 如果不是空，则移除原布局的子布局
		if (listBean != null && listBean.size() > 0) {
			// Clears the previous containers before contains is replaced; on the first call
			// listBean is null and this is skipped.
			for (int i = 0; i < listBean.size(); i++) {
				contains.get(i).removeAllViews();
			}
		}
		if (liner_contains != null) {
			liner_contains.removeAllViews();
		}
		contains = new ArrayList<LinearLayout>();

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// 每次进界面，需要动态设置顶部导航栏的颜色
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));

		main_sh = (ImageView) view.findViewById(R.id.main_sh);
		img_left = (Button) view.findViewById(R.id.img_left);
		img_right = (Button) view.findViewById(R.id.img_right);
		indicator = (PagerSlidingTabStrip) view.findViewById(R.id.seachtabs);
		site_search_pager = (ViewPager) view.findViewById(R.id.site_search_pager);

		main_et = (EditText) view.findViewById(R.id.main_et);


		main_sh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String key = main_et.getText().toString().trim();

				if (TextUtils.isEmpty(key)) {
					Toast.makeText(getActivity(), "搜索关键字不能为空", Toast.LENGTH_SHORT).show();

				} else {
					// A search needs the category list, because the request is scoped to the menu
					// id of the current tab.
					if (listBean != null && listBean.size() > 0) {
						// Asks for page 1 with Info.pageCount results per page.
						SiteSearchParser parser = new SiteSearchParser(getResources().getString(R.string.app_id),
								listBean.get(curentposition).getMenuId(), key, "1", Info.pageCount + "");
						NetTool.netWork(newsNetTaskResultInterface1, parser, myProgressDialog, getActivity());

					} else {
						Toast.makeText(activity, "没有可选择的分类类型！", Toast.LENGTH_SHORT).show();
					}

				}

			}
		});

		// The dialog must exist before the first request, since every response handler closes it.
		myProgressDialog = new MyProgressDialog(getActivity(), getString(R.string.loading));// 加载进度条
		// net() builds the same request with a category menu id in place of the fourth argument
		// "0".
		SiteClassParser parser = new SiteClassParser(Info.app_id, "10", "1", "0");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, getActivity());

		siteAdapter = new MyPagerAdapter();
		site_search_pager.setAdapter(siteAdapter);
		site_search_pager.setOffscreenPageLimit(0);
		// The strip forwards pager page changes; selecting a page records it as current and loads
		// it lazily.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				curentposition = position;
				net(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
		indicator.setViewPager(site_search_pager);

		return view;

	}


	/**
	 * Loads one category's results into its container at most once. The flag is set before the
	 * request, so reselecting the tab while the request is pending sends nothing. requested is
	 * captured because curentposition may change before the response. The index check skips a
	 * response that arrives after onCreateView has replaced contains with a shorter list.
	 */
	private void net(int position) {
		if (!isload.get(position)) {
			isload.set(position, true);
			final int requested = position;
			SiteClassParser parser = new SiteClassParser(Info.app_id, "10", "1", listBean.get(requested)
					.getMenuId());
			NetTool.netWork(new NetTaskResultInterface() {
				public void netTaskResultInterface(BaseEntity myBaseEntity) {
					myProgressDialog.closeProgressDialog();
					if (myBaseEntity instanceof SiteClassList && listBean != null && requested < contains.size()) {
						List<SiteSearchBean> list_content = ((SiteClassList) myBaseEntity).getList_search();
						SiteSearchContentStyle1 viewstly = new SiteSearchContentStyle1(activity, listBean, requested, list_content);
						viewstly.loadView(null);
						// Old content is cleared first, so a page never holds two result views.
						contains.get(requested).removeAllViews();
						if (viewstly.mainView != null) {
							contains.get(requested).addView(viewstly.mainView);
						}
					}
				}
			}, parser, myProgressDialog, activity);
		}
	}

	/**
	 * 添加显示view
	 */
	public void addViewToMainContent(BaseView newBaseView) {
		// Replaces whatever the current tab shows and marks it loaded, so selecting this tab later
		// sends no request from net().
		if (contains.get(curentposition).getChildCount() > 0)
			contains.get(curentposition).removeAllViews();
		if (newBaseView != null && newBaseView.mainView != null) {
			contains.get(curentposition).addView(newBaseView.mainView);
		}
		isload.set(curentposition, true);

	}

	/**
	 * 加载内容
	 * 
	 * @param list_content
	 */
	private void load_view(List<SiteSearchBean> list_content) {
		// Builds the result view for the current tab from the whole category list and the given
		// results.
		SiteSearchContentStyle1 viewstly = new SiteSearchContentStyle1(activity, listBean, curentposition, list_content);
		viewstly.loadView(null);
		addViewToMainContent(viewstly);
	}

	@Override
	protected void inintHeader(Button img_left, Button img_right, TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// The title comes from the menu entry at MouIdposition, not from the category list.
		tv_title.setText(Info.mLeftAppInfoList.getList().get(MouIdposition).getMenuName());
	}

	/**
	 * Serves the prebuilt containers as pages; getCount is 0 until the first response fills
	 * contains.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		public int getCount() {
			return contains.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// params makes each page MATCH_PARENT in both directions.
			container.addView(contains.get(position), params);
			return contains.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return listBean == null ? "" : listBean.get(position).getName();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Only detaches the container; it stays in contains with its children, so the page comes
		 * back with its content.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}


	@Override
	public void onDetach() {
		super.onDetach();

	}

}
