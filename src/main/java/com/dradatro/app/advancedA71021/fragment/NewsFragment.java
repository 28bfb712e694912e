/*
 * Shows one news module in the middle pane. It reads colours and the module's style codes from the
 * global Info.mLeftAppInfoList, requests the module's parent and child class lists over the
 * network, and builds the matching style view when the reply arrives. The first reply goes to
 * newsNetTaskResultInterface, which creates one LinearLayout page per parent class in contains,
 * keeps a parallel isload flag per page, and fills either the current pager page or the single
 * liner_contains area (pager and tabs hidden). Later tab selections call net, which fetches each
 * page once and hands the reply to productNetTaskResultInterface with crentposition pointing at
 * that page. MyPagerAdapter shows the contains list, so pages exist only after the first reply.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.LeftFragment;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.RightFragment;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.ClassStyle1;
import com.dradatro.app.class_style.ClassStyle3;
import com.dradatro.app.class_style.ClassStyle5;
import com.dradatro.app.class_style.ContentStyle1;
import com.dradatro.app.class_style.ContentStyle2;
import com.dradatro.app.class_style.ContentStyle3;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends MiddleFragment {
	/**
	 * Root view taken from MiddleFragment and returned from onCreateView.
	 */
	private View view;
	boolean isloading = false;
	/**
	 * Single content area from MiddleFragment that holds the STC03, STC04 and STC05 layouts while
	 * the pager and tab strip are hidden; addViewToMainContentGallery replaces whatever it holds.
	 */
	private LinearLayout liner_contains;
	private ContentStyle1 contentStyle1;
	private ContentStyle2 contentStyle2;
	private ContentStyle3 contentStyle3;
	/**
	 * Codes passed unchanged as the type and topsype arguments of the style views; PARENT, TEXTIMG
	 * and TOPBAR are all 1, so only the argument position tells them apart.
	 */
	private int PARENT = 1;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	private int TOPBAR = 1;
	private int UNTOPBAR = 2;
	private int SON = 2;
	/**
	 * Fragment type codes; of these only NewsFragmentType, 2, is passed to the style views here.
	 */
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int ProductFragmentType = 4;
	private int ImageFragment = 5;
	private ClassStyle1 viewStyle1;
	private ClassStyle3 viewStyle3;
	private ClassStyle5 viewStyle5;
	private LinearLayout.LayoutParams params;
	/**
	 * Shared loading dialog: every request made here uses it, and each result callback closes it,
	 * even when the reply is null.
	 */
	private MyProgressDialog myProgressDialog = null;
	/**
	 * Index into Info.mLeftAppInfoList.getList() that selects this module's menu entry, style
	 * codes and module id.
	 */
	private int MouIdposition = 0;
	private ViewPager mPager;
	/**
	 * Class style code, STC01 to STC05, that picks the layout when the reply has child classes;
	 * LStyleNO, STL01 to STL03, picks the content layout when it has none.
	 */
	private String cStyleNO;
	private FragmentActivity activity;
	private PagerSlidingTabStrip tabs;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private MyPagerAdapter newsAdapter;
	/**
	 * One container per parent class, in plist order; the pager shows these, and the loaders add
	 * views to the entry at crentposition.
	 */
	private List<LinearLayout> contains;
	/**
	 * Parallel to contains: true once a page's content was requested or added, so net does not
	 * request it again.
	 */
	private List<Boolean> isload;
	private String moduleid;
	private AppColorBean mAppColorBean;
	private String LStyleNO;
	private FragmentTransaction t;
	private MyImagViewPager mMyImagViewPager_view;


	private String classId; // 大类id

	/**
	 * Builds the fragment for one parent class and menu entry; crentposition starts as the page to
	 * show first.
	 */
	public NewsFragment(String classId, int crentposition, int MouIdposition) {
		this.classId = classId;
		this.crentposition = crentposition;
		this.MouIdposition = MouIdposition;
	}

	/**
	 * Leaves classId unset and both positions at zero, so the first menu entry and first page are
	 * used.
	 */
	public NewsFragment() {

	}

	LeftFragment leftFragment;
	RightFragment rightFragment;

	/**
	 * Keeps the host as FragmentActivity, which the loaders use to inflate page containers; a host
	 * of another type fails this cast.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the global app info saved below, so onCreateView, which reads
		// Info.mLeftAppInfoList at once, has it after the fragment is recreated.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the whole global app info under the same MainBean key that onCreate reads back.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@SuppressLint("CutPasteId")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// root, mPager, tabs and liner_contains are set up by MiddleFragment in the super call
		// above, so that call must come first.
		view = root;

		mPager = super.mPager;
		tabs = MiddleFragment.tabs;

		// Empties the containers of an earlier view creation before contains is replaced, so their
		// children are released from them.
		if (plist != null && plist.size() > 0) {
			for (int i = 0; i < plist.size(); i++) {
				contains.get(i).removeAllViews();
			}
		}

		if (liner_contains != null) {
			liner_contains.removeAllViews();
		}

		liner_contains = super.liner_contains;

		// Fresh lists start empty; only the network callback fills them, one entry per parent
		// class.
		contains = new ArrayList<LinearLayout>();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// 从全局静态变量里面获取 app 部分颜色
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		// 主内容
		MiddleFragment.liner.setBackgroundColor(change2RGB(mAppColorBean
				.getMod_top_bg()));
		// 标题
		MiddleFragment.tv_title
				.setTextColor(change2RGB(mAppColorBean.getMod_name()));

		/** 判断类型 遍历背景颜色 顶部头 装盃内容 都从全局变量那么直接拿过来用 ******/

		isload = new ArrayList<Boolean>();

		// Style codes and module id for this menu entry; MouIdposition must be a valid index into
		// the list.
		cStyleNO = Info.mLeftAppInfoList.getList().get(MouIdposition)
				.getCStyleNO();
		LStyleNO = Info.mLeftAppInfoList.getList().get(MouIdposition)
				.getLStyleNO();

		moduleid = Info.mLeftAppInfoList.getList().get(MouIdposition)
				.getModuleId();

		// 显示网络数据之前。加载数据进度条：网络数据加载完毕之后 关闭进度条
		myProgressDialog = new MyProgressDialog(getActivity(), getActivity()
				.getString(R.string.loading));

		// 0、网络获取大类与小类数据
		ClassParser parser = new ClassParser(moduleid, classId, "1", "10");
		// The reply goes to newsNetTaskResultInterface, which chooses the layout; the adapter set
		// up below has no pages until then.
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				getActivity());

		newsAdapter = new MyPagerAdapter();
		mPager.setAdapter(newsAdapter);
		// contains is still empty here, so getCount() is 0 at this point.
		mPager.setOffscreenPageLimit(newsAdapter.getCount());
		mPager.setPageMargin(15);
		mPager.setClipChildren(false);

		// On each tab change the selected index becomes crentposition before net runs, so the page
		// loads into the matching container.
		tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				crentposition = position;
				net(position);
			}
		});

		// Replaces the margin of 15 set above with 4dp in pixels; on a screen of density 2.0 that
		// is 8 pixels.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		mPager.setPageMargin(pageMargin);
		// Binds the strip after the adapter is set, so the strip reads the adapter's titles, which
		// are still empty here.
		tabs.setViewPager(mPager);
		return view;
	}

	/*****
	 * 
	 * 将从全局变量里面获取的参数 转换成相对应的值
	 */

	private int change2RGB(String bean) {
		// Expects text like [255,128,0]: the brackets are removed and the rest is split on commas,
		// giving 255, 128 and 0. Integer.parseInt does not trim, so [255, 128, 0] with spaces
		// throws NumberFormatException, and fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String str[] = bean.replace("[", "").replace("]", "").split(","); // 将从全局变量拿出来的颜色分隔开
		// str[0] R值 str[1] G值 str[2] B值
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);

		// Color.rgb gives an opaque colour; the three parts are not range-checked here.
		int color = Color.rgb(r, g, b);
		return color;
	}

	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// Sets the title only when the list and the entry's menu name exist, and records the
		// entry's module and menu ids in the Info globals at the same time.
		if (Info.mLeftAppInfoList.getList() != null
				&& Info.mLeftAppInfoList.getList().get(MouIdposition)
						.getMenuName() != null) {
			tv_title.setText(Info.mLeftAppInfoList.getList()
					.get(MouIdposition).getMenuName());

			Info.newModuleId = Info.mLeftAppInfoList.getList()
					.get(MouIdposition).getModuleId();

			Info.newMenuId = Info.mLeftAppInfoList.getList().get(MouIdposition)
					.getMenuId();
		}
	}

	/**
	 * 0、资讯内容的绑定、TEXTIMG 1 TEXT 2banner
	 */
	private void loadcontentItem(List<PclassBean> plist_other,
			List<NewsContentBean> list_content, int topsype,
			List<BannerListBean> list_banner) {
		// Adds one container and one false load flag per parent class, then rebinds the tabs so
		// titles from plist appear.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.setViewPager(mPager);
		// TEXTIMG builds ContentStyle1 and TEXT builds ContentStyle2 for the class at
		// crentposition; an existing instance is re-added instead of rebuilt, keeping its earlier
		// content.
		if (topsype == TEXTIMG) {
			if (contentStyle1 != null) {
				addViewToMainContent(contentStyle1);
			} else {
				contentStyle1 = new ContentStyle1(moduleid, getActivity(),
						this.plist.get(crentposition).getClassId(), topsype,
						list_content, list_banner, NewsFragmentType);
				contentStyle1.loadView(null);
				addViewToMainContent(contentStyle1);
			}
		} else if (topsype == TEXT) {
			if (contentStyle2 != null) {
				addViewToMainContent(contentStyle2);
			} else {
				contentStyle2 = new ContentStyle2(moduleid, getActivity(),
						this.plist.get(crentposition).getClassId(), topsype,
						list_content, list_banner, NewsFragmentType);
				contentStyle2.loadView(null);
				addViewToMainContent(contentStyle2);
			}
		}

	}

	/**
	 * Same page setup as loadcontentItem, but always shows ContentStyle3 with the given topsype,
	 * reusing an existing instance.
	 */
	private void loadcontentPubuItem(List<PclassBean> plist_other,
			List<NewsContentBean> list_content, int topsype,
			List<BannerListBean> list_banner) {
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.setViewPager(mPager);
		if (contentStyle3 != null) {
			addViewToMainContent(contentStyle3);
		} else {
			contentStyle3 = new ContentStyle3(moduleid, getActivity(),
					this.plist.get(crentposition).getClassId(), topsype,
					list_content, list_banner, NewsFragmentType);
			contentStyle3.loadView(null);
			addViewToMainContent(contentStyle3);
		}

	}

	/**
	 * 0、资讯内容的绑定、TEXTIMG 1 TEXT 2banner
	 */
	private void loadcontentItemother(List<PclassBean> plist_other,
			List<NewsContentBean> list_content, int topsype,
			List<BannerListBean> list_banner) {

		// Unlike loadcontentItem, this always builds a new view and appends it to the current page
		// without clearing it or setting isload; net sets that flag before its request.
		if (topsype == TEXTIMG) {
			contentStyle1 = new ContentStyle1(moduleid, getActivity(), this.plist
					.get(crentposition).getClassId(), topsype, list_content,
					list_banner, NewsFragmentType);
			contentStyle1.loadView(null);
			contains.get(crentposition).addView(contentStyle1.mainView, params);
		} else if (topsype == TEXT) {
			contentStyle2 = new ContentStyle2(moduleid, getActivity(), this.plist
					.get(crentposition).getClassId(), topsype, list_content,
					list_banner, NewsFragmentType);
			contentStyle2.loadView(null);
			contains.get(crentposition).addView(contentStyle2.mainView, params);
		}
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * 1、资讯内容的绑定
	 */
	private void loadcontentPubuother(List<PclassBean> plist_other,
			List<NewsContentBean> list_content, int topsype,
			List<BannerListBean> list_banner) {
		// Builds a new ContentStyle3 for the class at crentposition and appends it to that page.
		contentStyle3 = new ContentStyle3(moduleid, getActivity(), this.plist
				.get(crentposition).getClassId(), topsype, list_content,
				list_banner, NewsFragmentType);
		contentStyle3.loadView(null);
		contains.get(crentposition).addView(contentStyle3.mainView, params);
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * 2、资讯子分类的绑定
	 */
	private void loadotherItem(List<PclassBean> plist, List<PclassBean> slist,
			int type, int topsype) {
		// Builds ClassStyle3 for the class at crentposition; like loadotherItemText, it expects
		// contains to already hold that page.
		viewStyle3 = new ClassStyle3(moduleid, getActivity(),
				plist.get(crentposition).getClassId(), plist, slist, type,
				topsype, this, NewsFragmentType, MouIdposition, null);
		viewStyle3.loadView(null);
		contains.get(crentposition).addView(viewStyle3.mainView, params);
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * 2、资讯类型-列表风格-文字
	 */
	private void loadotherItemText(List<PclassBean> plist,
			List<PclassBean> slist, int type, int topsype) {
		// The value 1 after NewsFragmentType matches loadItemTextImg, while loadItemtext and
		// loadItemothertext pass 2.
		viewStyle1 = new ClassStyle1(moduleid, getActivity(),
				plist.get(crentposition).getClassId(), plist, slist, type,
				topsype, this, NewsFragmentType, 1, MouIdposition);
		viewStyle1.loadView(null);
		contains.get(crentposition).addView(viewStyle1.mainView, params);
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * 3、资讯子分类的绑定
	 */
	private void loadItem(List<PclassBean> plist, List<PclassBean> slist,
			int type, int topsype) {
		// Creates the page containers, refreshes pager and tab strip, then shows ClassStyle3,
		// built with the fragment's own classId, on the current page.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if (viewStyle3 != null) {
			addViewToMainContent(viewStyle3);
		} else {
			viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId, plist,
					slist, type, topsype, this, NewsFragmentType,
					MouIdposition, null);
			viewStyle3.loadView(null);
			addViewToMainContent(viewStyle3);
		}
	}

	/**
	 * 4、列表风格-图文混排-文字
	 */
	private void loadItemTextImg(List<PclassBean> plist,
			List<PclassBean> slist, int type, int topsype) {
		// Same page setup as loadItem, but shows ClassStyle1 with the value 1 on the current page.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if (viewStyle1 != null) {
			addViewToMainContent(viewStyle1);
		} else {
			viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, plist,
					slist, type, topsype, this, NewsFragmentType, 1,
					MouIdposition);
			viewStyle1.loadView(null);
			addViewToMainContent(viewStyle1);
		}
	}

	/**
	 * 5、网格风格-图文混排
	 */
	private void loadItemPubu(List<PclassBean> plist, List<PclassBean> slist,
			int type, int topsype) {
		// Page containers are created even though the view goes to liner_contains, so contains and
		// isload keep one entry per parent class.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if (viewStyle3 != null) {
			addViewToMainContentGallery(viewStyle3);
		} else {
			viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId, plist,
					slist, type, topsype, this, NewsFragmentType,
					MouIdposition, null);
			viewStyle3.loadView(null);
			addViewToMainContentGallery(viewStyle3);
		}
	}

	/**
	 * 6、列表风格-文字
	 */
	private void loadItemtext(List<PclassBean> plist, List<PclassBean> slist,
			int type, int topsype) {
		// ClassStyle1 with the value 2, shown in liner_contains while the pager is hidden.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if (viewStyle1 != null) {
			addViewToMainContentGallery(viewStyle1);
		} else {
			viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, plist,
					slist, type, topsype, this, NewsFragmentType, 2,
					MouIdposition);
			viewStyle1.loadView(null);
			addViewToMainContentGallery(viewStyle1);
		}
	}

	// 大标题和文字风格
	private void loadItemothertext(List<PclassBean> plist,
			List<PclassBean> slist, int type, int topsype) {
		// Creates no pages; it only puts ClassStyle1 on the current page, so contains must already
		// have an entry at crentposition.
		if (viewStyle1 != null) {
			addViewToMainContent(viewStyle1);
		} else {
			viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, plist,
					slist, type, topsype, this, NewsFragmentType, 2,
					MouIdposition);
			viewStyle1.loadView(null);
			addViewToMainContent(viewStyle1);
		}
	}

	/**
	 * 6、图片九宫格
	 */
	private void loadItemGallery(List<PclassBean> plist,
			List<PclassBean> slist, int type, int topsype) {
		// ClassStyle5 is shown in liner_contains; the page containers are still created as in the
		// other loaders.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		newsAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if (viewStyle5 != null) {
			addViewToMainContentGallery(viewStyle5);
		} else {
			viewStyle5 = new ClassStyle5(moduleid, getActivity(), classId, plist,
					slist, type, topsype, this, NewsFragmentType,
					MouIdposition, null);
			viewStyle5.loadView(null);
			addViewToMainContentGallery(viewStyle5);
		}

	}

	public void addViewToMainContent(BaseView newBaseView) {
		// Clears the current page first, so repeated calls leave at most one style view there;
		// then marks the page loaded and scrolls the pager to it.
		if (contains.get(crentposition).getChildCount() > 0) {
			contains.get(crentposition).removeAllViews();
		}
		if (newBaseView != null) {
			if (newBaseView.mainView != null) {
				contains.get(crentposition).addView(newBaseView.mainView,
						params);
			}
		}
		// crentposition must be below the size of isload, which the loaders ensure by filling it
		// before they call here.
		isload.set(crentposition, true);
		mPager.setCurrentItem(crentposition);
	}

	public void addViewToMainContentGallery(BaseView newBaseView) {
		// Replaces any earlier view in the single content area; isload and the pager are left as
		// they are.
		if (liner_contains.getChildCount() > 0) {
			liner_contains.removeAllViews();
		}
		if (newBaseView != null) {
			if (newBaseView.mainView != null) {
				liner_contains.addView(newBaseView.mainView, params);
			}
		}
	}

	private void net(int position) {
		// 当页面没有加载过时进行网络访问
		if (isload.get(position) == false) {
			final int pos = position;
			// Marks the page before the request, so selecting it again while the request is
			// pending sends no second request.
			isload.set(position, true);
			ClassParser parser = new ClassParser(moduleid, plist.get(position)
					.getClassId(), "1", "10");
			NetTool.netWork(new NetTaskResultInterface() {
				public void netTaskResultInterface(BaseEntity myBaseEntity) {
					// The product loaders write into contains.get(crentposition), so crentposition
					// points at the requested page during the call and is then restored. Example:
					// tab 3 is requested and the user moves to tab 4 before the reply; page 3 is
					// filled, crentposition returns to 4 and the pager stays on 4.
					int current = crentposition;
					crentposition = pos;
					productNetTaskResultInterface.netTaskResultInterface(myBaseEntity);
					crentposition = current;
					mPager.setCurrentItem(current);
					// If nothing was added to the page, its flag goes back to false so the next
					// selection retries.
					if (contains.get(pos).getChildCount() == 0) {
						isload.set(pos, false);
					}
				}
			}, parser, myProgressDialog, getActivity());
		}
	}

	/**
	 * 首先是网络获取 大类与 小类数据
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		// Reads parent classes, child classes, content and banners from the reply; plist here is
		// the fragment field that the adapter titles and net read later.
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getPclass();
				slist = bean.getSclass();
				List<NewsContentBean> list_content = bean.getList();
				List<BannerListBean> list_banner = bean.getBanner_list();

				// Both class lists non-empty: the class style by cStyleNO, where STC01 and STC02
				// use pager and tabs and STC03 to STC05 draw into liner_contains. An unknown code
				// draws nothing, and an empty but non-null child list matches neither this branch
				// nor the next.
				if ((plist != null && plist.size() > 0)
						&& (slist != null && slist.size() > 0)) {

					if (cStyleNO.equals("STC01")) { // 风格一 大标题和小标题
						loadItemTextImg(plist, slist, SON, TOPBAR);
					} else if (cStyleNO.equals("STC02")) { // 风格二 混合式
						loadItem(plist, slist, SON, TOPBAR);
					} else if (cStyleNO.equals("STC03")) { // 风格三 列表风格
															// 大标题和文字混排
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemtext(plist, slist, PARENT, UNTOPBAR);
					} else if (cStyleNO.equals("STC04")) { // 风格 四 网格风格
															// 大标题与图片混排
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemPubu(plist, slist, PARENT, UNTOPBAR);
					} else if (cStyleNO.equals("STC05")) { // 风格 五
															// 大标题和图片九宫格
						tabs.setVisibility(View.GONE);
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						loadItemGallery(plist, slist, PARENT, UNTOPBAR);
					}

				} else if ((plist != null && plist.size() > 0)
						&& (slist == null)) {
					// 进去分类里面的动态加载风格页面
					if (classId.equalsIgnoreCase("0")) {
						// Parent classes, a null child list and classId 0: STC03 to STC05 still
						// use the class styles; any other code falls to the content style by
						// LStyleNO.
						if (cStyleNO.equals("STC03")) { // 风格三 列表风格 大标题和文字混排
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemtext(plist, slist, PARENT, UNTOPBAR);
						} else if (cStyleNO.equals("STC04")) { // 风格 四 网格风格
																// 大标题与图片混排
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemPubu(plist, slist, PARENT, UNTOPBAR);
						} else if (cStyleNO.equals("STC05")) { // 风格 五
																// 大标题和图片九宫格
							tabs.setVisibility(View.GONE);
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							loadItemGallery(plist, slist, PARENT, UNTOPBAR);
						} else {
							if (LStyleNO.equals("STL01")) {// 资讯类型 图文混排
								loadcontentItem(plist, list_content, TEXTIMG,
										list_banner);
							} else if (LStyleNO.equals("STL02")) {// 资讯类型列表风格
								loadcontentItem(plist, list_content, TEXT,
										list_banner);
							} else if (LStyleNO.equals("STL03")) {// 资讯类型 网格风格
								loadcontentPubuItem(plist, list_content,
										TEXTIMG, list_banner);
							}
							// With a single parent class the tab strip is hidden, as there is only
							// one page.
							if (plist.size() == 1) {
								tabs.setVisibility(View.GONE);
							}
						}

					} else {
						// Any classId other than 0 goes straight to the content style.
						if (LStyleNO.equals("STL01")) {// 资讯类型 图文混排
							loadcontentItem(plist, list_content, TEXTIMG,
									list_banner);
						} else if (LStyleNO.equals("STL02")) {// 资讯类型列表风格
							loadcontentItem(plist, list_content, TEXT,
									list_banner);
						} else if (LStyleNO.equals("STL03")) {// 资讯类型 网格风格
							loadcontentPubuItem(plist, list_content, TEXTIMG,
									list_banner);
						}
						if (plist.size() == 1) {
							tabs.setVisibility(View.GONE);
						}
					}
				}
			}
			// Closed whatever the outcome, including a null reply or an unmatched style code.
			myProgressDialog.closeProgressDialog();
		}
		
	};

	/**
	 * 第一次切换页面
	 */
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {
		// Handles replies for pages after the first; it is reached through net with crentposition
		// set to the requested page.
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<PclassBean> plist_other = bean.getPclass();
				List<PclassBean> slist_other = bean.getSclass();
				List<NewsContentBean> list_content_other = bean.getList();
				List<BannerListBean> list_banner = bean.getBanner_list();
				if ((plist_other != null && plist_other.size() > 0)
						&& (slist_other != null && slist_other.size() > 0)) {
					// STC04 reuses loadotherItem with the parent codes; STC05 has no branch here,
					// so such a page gets no view and net resets its flag.
					if (cStyleNO.equals("STC01")) { // 风格一 大标题和小标题
						loadotherItemText(plist_other, slist_other, SON,
								TOPBAR);
					} else if (cStyleNO.equals("STC02")) { // 风格二 混合式
						loadotherItem(plist_other, slist_other, SON, TOPBAR);
					} else if (cStyleNO.equals("STC04")) { // 风格 四 网格风格 大标题与图片混排
						loadotherItem(plist_other, slist_other, PARENT,
								UNTOPBAR);
					} else if (cStyleNO.equals("STC03")) { // 风格三 列表风格 大标题与文字混排
						loadItemothertext(plist_other, slist_other, SON,
								TOPBAR);
					}
				} else if (((plist_other != null && plist_other.size() > 0) & (slist_other == null))) {
					// The loaders below take the page's class from this.plist at crentposition;
					// only the content and banner lists come from this reply.
					if (LStyleNO.equals("STL01")) {// 资讯类型 图文混排
						loadcontentItemother(plist, list_content_other,
								TEXTIMG, list_banner);

					} else if (LStyleNO.equals("STL02")) {// 资讯类型列表风格
						loadcontentItemother(plist, list_content_other,
								TEXT, list_banner);

					} else if (LStyleNO.equals("STL03")) {// 资讯类型 网格风格
						loadcontentPubuother(plist, list_content_other,
								TEXTIMG, list_banner);
					}
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Pages are the LinearLayouts in contains, added and removed as whole views, with titles from
	 * plist at the same index.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(contains.get(position), params);
			return contains.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Gives an empty title before the first reply sets plist.
			return plist == null ? "" : plist.get(position).getClassName();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Zero before the first reply; each loader that builds pages raises it by
			// plist.size().
			return contains.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Page that the loaders fill and addViewToMainContent shows; set by the constructor and by tab
	 * selection, and changed for a moment by net.
	 */
	private int crentposition = 0;
	private boolean tabsload = false;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public boolean isFirst() {
		// True while the pager is on its first page.
		return mPager.getCurrentItem() == 0;
	}

	public boolean isEnd() {
		// With no pages, contains.size() - 1 is -1, so this returns false.
		return mPager.getCurrentItem() == contains.size() - 1;
	}

}
