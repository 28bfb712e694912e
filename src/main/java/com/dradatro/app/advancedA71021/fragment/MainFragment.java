/*
 * Builds the home screen for one menu entry: a layout class is picked from the entry's style
 * number and filled with data from the server. onCreateView inflates the layout once and keeps it
 * in view, recolors the shared header, hides the tabs and pager, and then calls init. init reads
 * styleNO from the menu entry at position. If bean already holds a non-empty style list, init
 * reuses the stored lists; otherwise it starts a NetTool request whose result arrives in
 * newsNetTaskResultInterface. Either path can end in onloadView, which maps styleNO to one styleN
 * helper that adds a single view to liner. position and Info.mLeftAppInfoList survive re-creation
 * through the saved instance state.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.LogoBean;
import com.dradatro.app.advancedA71021.bean.MianViewBean;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.Main_view_Parser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.MainViewStyle1;
import com.dradatro.app.class_style.MainViewStyle10;
import com.dradatro.app.class_style.MainViewStyle11;
import com.dradatro.app.class_style.MainViewStyle12;
import com.dradatro.app.class_style.MainViewStyle13;
import com.dradatro.app.class_style.MainViewStyle14;
import com.dradatro.app.class_style.MainViewStyle15;
import com.dradatro.app.class_style.MainViewStyle16;
import com.dradatro.app.class_style.MainViewStyle17;
import com.dradatro.app.class_style.MainViewStyle18;
import com.dradatro.app.class_style.MainViewStyle19;
import com.dradatro.app.class_style.MainViewStyle2;
import com.dradatro.app.class_style.MainViewStyle20;
import com.dradatro.app.class_style.MainViewStyle4;
import com.dradatro.app.class_style.MainViewStyle5;
import com.dradatro.app.class_style.MainViewStyle6;
import com.dradatro.app.class_style.MainViewStyle7;
import com.dradatro.app.class_style.MainViewStyle8;
import com.dradatro.app.class_style.MainViewStyle9;

import java.util.List;

@SuppressLint({"ValidFragment", "ShowToast" })
public class MainFragment extends MiddleFragment {

	// Set in onAttach, and used for the parser's app_id, the toast and every style class
	// constructor.
	private FragmentActivity activity;

	// Fill-parent parameters used for each style view added to liner.
	private LinearLayout.LayoutParams parms;

	// Kept across onCreateView calls, so a new view creation reuses the inflated tree and any
	// style view already added to it.
	private View view;

	// Container with id main_layout inside view that receives the style view;
	// MiddleFragment.liner, by contrast, is the header and is always accessed with the class name.
	private LinearLayout liner;

	private List<MianViewstlyBean> list_MianViewstlyBean;

	private List<BannerListBean> list_banner;

	// Last parsed server result; when it is non-null and has a non-empty style list, init reuses
	// it and skips the network.
	private MianViewBean bean;

	// Read again from the menu entry on every init call and compared in onloadView.
	private String styleNO;

	private List<BackgroundBean> background;

	private List<LogoBean> logoBean;

	private List<NewsContentBean> newsContentBeans;

	private MyProgressDialog myProgressDialog;// 加载提示框
	// Index into Info.mLeftAppInfoList.getList(); saved and restored with the instance state.
	private int position;

	private List<String> titlesStrings;

	// Set by onloadView; the cached path in init checks it so the same style view is not added to
	// liner a second time.
	private boolean styleViewAdded;

	public void onAttach(Activity activity) {

		super.onAttach(activity);

		this.activity = (FragmentActivity) activity;
	}

	public MainFragment() {
	}

	public MainFragment(int position) {
		this.position=position;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			// Falls back to the constructor value if the key is absent.
			position=savedInstanceState.getInt("position", position);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			// With attachToRoot true the inflater returns root itself, so view is root and the
			// cast requires root to be a LinearLayout.
			view = (LinearLayout) inflater.inflate(R.layout.main_layout, (ViewGroup) root,
					true);
		}
		// 复用已有视图前先从原父容器中移除
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			// The framework adds the returned view to the container, and a view that still has a
			// parent makes that addView throw IllegalStateException.
			parent.removeView(view);
		}

		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		MiddleFragment.liner
				.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean
				.getMod_name()));
		MiddleFragment.tabs.setVisibility(View.GONE);
		// mPager comes from MiddleFragment and is hidden along with the tabs.
		mPager.setVisibility(View.GONE);

		// Runs after the header is recolored; view must already be set, because init looks up
		// liner in it.
		init();

		return view;
	}

	public void init() {
		liner = (LinearLayout) view.findViewById(R.id.main_layout);
		parms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// A new dialog is made on each init, and the network callback closes this same instance.
		myProgressDialog = new MyProgressDialog(getActivity(),
				getActivity().getString(R.string.loading));
		
		// Throws IndexOutOfBoundsException if position is outside the menu list.
		styleNO = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(position)).getStyleNO();

			// 已有数据时直接显示，否则从网络加载
			if (bean != null && bean.getList_MianViewstlyBean()!=null&&bean.getList_MianViewstlyBean().size() > 0) {
				list_MianViewstlyBean = bean.getList_MianViewstlyBean();
				list_banner = bean.getList_banner();
				background = bean.getBackgrBean();
				logoBean = bean.getLogoBeans();
				newsContentBeans = bean.getNewsContentBeans();
				titlesStrings=bean.getTitleStrings();
				if (!styleViewAdded) {
					onloadView();
				}
			} else {
				Main_view_Parser parser = new Main_view_Parser(
						activity.getString(R.string.app_id), styleNO);
					// The call returns before the data arrives; the parsed entity is delivered
					// later to newsNetTaskResultInterface.
					NetTool.netWork(newsNetTaskResultInterface, parser,
							myProgressDialog, getActivity());
			}
	}

	// Receives the parsed entity, closes the dialog first, and then stores every list from the
	// MianViewBean. A null entity leaves bean and the lists as they were, with no message. A
	// non-null entity with an empty or missing style list shows the short "no data" toast instead
	// of building a view.
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(
				BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				bean = (MianViewBean) myBaseEntity;
				list_MianViewstlyBean = bean.getList_MianViewstlyBean();
				list_banner = bean.getList_banner();
				background = bean.getBackgrBean();
				logoBean = bean.getLogoBeans();
				newsContentBeans = bean.getNewsContentBeans();
				titlesStrings=bean.getTitleStrings();
				
				if (list_MianViewstlyBean!=null&&list_MianViewstlyBean.size() > 0) {
					onloadView();
				} else {
					Toast.makeText(activity, "暂无数据！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	// 根据样式编号加载对应的首页布局
	private void onloadView() {
		// The flag is set before the dispatch, so it is true even when styleNO matches no branch.
		styleViewAdded = true;
		// The comparison ignores case, and a styleNO matching no branch adds nothing. Index01 and
		// Index03 share loadJiuGongGe and differ only in the HASAD flag (false and true), and
		// Index16 is the one branch built without the style list.
		if (styleNO.equalsIgnoreCase("Index01")) {
			loadJiuGongGe(list_MianViewstlyBean, false, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index02")) {
			loadW8(list_MianViewstlyBean);
		} else if (styleNO.equalsIgnoreCase("Index03")) {
			loadJiuGongGe(list_MianViewstlyBean, true, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index04")) {
			loadJEO(list_MianViewstlyBean, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index05")) {
			style5(list_MianViewstlyBean, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index06")) {
			style6(list_MianViewstlyBean);
		} else if (styleNO.equalsIgnoreCase("Index07")) {
			style7(list_MianViewstlyBean, background);
		} else if (styleNO.equalsIgnoreCase("Index08")) {
			style8(list_MianViewstlyBean, background);
		} else if (styleNO.equalsIgnoreCase("Index09")) {
			style9(list_MianViewstlyBean, background);
		} else if (styleNO.equalsIgnoreCase("Index10")) {
			style10(list_MianViewstlyBean);
		} else if (styleNO.equalsIgnoreCase("Index11")) {
			style11(list_MianViewstlyBean, background, logoBean);
		} else if (styleNO.equalsIgnoreCase("Index12")) {
			style12(list_MianViewstlyBean, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index13")) {
			style13(list_MianViewstlyBean, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index14")) {
			style14(list_MianViewstlyBean, list_banner, background,titlesStrings);
		} else if (styleNO.equalsIgnoreCase("Index15")) {
			style15(list_MianViewstlyBean);
		} else if (styleNO.equalsIgnoreCase("Index16")) {
			style16(list_banner, newsContentBeans);
		} else if (styleNO.equalsIgnoreCase("Index17")) {
			style17(list_MianViewstlyBean, list_banner, background);
		} else if (styleNO.equalsIgnoreCase("Index18")) {
			style18(list_MianViewstlyBean, list_banner);
		} else if (styleNO.equalsIgnoreCase("Index19")) {
			style19(list_MianViewstlyBean, background);
		} else if (styleNO.equalsIgnoreCase("Index20")) {
			style20(list_MianViewstlyBean, list_banner);
		}
	}

	private boolean HASAD = false;

	// Every builder below follows the same pattern: construct the style class with activity and
	// its lists, call loadView(null), then add its mainView to liner with the fill-parent parms.
	private void loadJEO(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		MainViewStyle4 viewStyle4 = new MainViewStyle4(activity,
				list_MianViewstlyBean, list_banner);
		viewStyle4.loadView(null);
		liner.addView(viewStyle4.mainView, parms);
	}

	private void loadW8(List<MianViewstlyBean> list_MianViewstlyBean) {

		MainViewStyle1 viewStyle1 = new MainViewStyle1(activity,
				list_MianViewstlyBean);
		viewStyle1.loadView(null);
		liner.addView(viewStyle1.mainView, parms);

	}

	// The HASAD parameter shadows the field of the same name; it comes from onloadView, true for
	// Index03 and false for Index01.
	private void loadJiuGongGe(List<MianViewstlyBean> list_MianViewstlyBean,
			boolean HASAD, List<BannerListBean> list_banner) {
		MainViewStyle2 viewStyle2 = new MainViewStyle2(activity,
				list_MianViewstlyBean, HASAD, list_banner);
		viewStyle2.loadView(null);
		liner.addView(viewStyle2.mainView, parms);

	}

	private void style5(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		MainViewStyle5 viewStyle5 = new MainViewStyle5(activity,
				list_MianViewstlyBean, list_banner);
		viewStyle5.loadView(null);
		liner.addView(viewStyle5.mainView, parms);
	}

	private void style6(List<MianViewstlyBean> list_MianViewstlyBean) {
		MainViewStyle6 viewStyle6 = new MainViewStyle6(activity,
				list_MianViewstlyBean);
		viewStyle6.loadView(null);
		liner.addView(viewStyle6.mainView, parms);
	}

	private void style7(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> background) {
		MainViewStyle7 viewStyle7 = new MainViewStyle7(activity,
				list_MianViewstlyBean, background);
		viewStyle7.loadView(null);
		liner.addView(viewStyle7.mainView, parms);
	}

	private void style8(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> background) {
		MainViewStyle8 viewStyle8 = new MainViewStyle8(activity,
				list_MianViewstlyBean, background);
		viewStyle8.loadView(null);
		liner.addView(viewStyle8.mainView, parms);
	}

	private void style9(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> background) {
		MainViewStyle9 viewStyle11 = new MainViewStyle9(activity,
				list_MianViewstlyBean, background);
		viewStyle11.loadView(null);
		liner.addView(viewStyle11.mainView, parms);
	}

	private void style10(List<MianViewstlyBean> list_MianViewstlyBean) {
		MainViewStyle10 viewStyle10 = new MainViewStyle10(activity,
				list_MianViewstlyBean);
		viewStyle10.loadView(null);
		liner.addView(viewStyle10.mainView, parms);
	}

	private void style11(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> background, List<LogoBean> logoBean) {
		MainViewStyle11 viewStyle11 = new MainViewStyle11(activity,
				list_MianViewstlyBean, background, logoBean);
		viewStyle11.loadView(null);
		liner.addView(viewStyle11.mainView, parms);
	}

	private void style12(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		MainViewStyle12 viewStyle12 = new MainViewStyle12(activity,
				list_MianViewstlyBean, list_banner);
		viewStyle12.loadView(null);
		liner.addView(viewStyle12.mainView, parms);
	}

	private void style13(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		MainViewStyle13 viewStyle13 = new MainViewStyle13(activity,
				list_MianViewstlyBean, list_banner);
		viewStyle13.loadView(null);
		liner.addView(viewStyle13.mainView, parms);
	}

	// Only this style receives the title strings stored from the response.
	private void style14(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner, List<BackgroundBean> background,List<String> titlebeans) {
		MainViewStyle14 viewStyle14 = new MainViewStyle14(activity,
				list_MianViewstlyBean, list_banner, background,titlebeans);
		viewStyle14.loadView(null);
		liner.addView(viewStyle14.mainView, parms);
	}

	private void style15(List<MianViewstlyBean> list_MianViewstlyBean) {
		MainViewStyle15 viewStyle15 = new MainViewStyle15(activity,
				list_MianViewstlyBean);
		viewStyle15.loadView(null);
		liner.addView(viewStyle15.mainView, parms);
	}

	// Built from the banner and news lists alone, without the style list.
	private void style16(List<BannerListBean> list_banner,
			List<NewsContentBean> newsContentBeans) {
		MainViewStyle16 viewStyle16 = new MainViewStyle16(activity,
				list_banner, newsContentBeans);
		viewStyle16.loadView(null);
		liner.addView(viewStyle16.mainView, parms);
	}

	private void style17(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner, List<BackgroundBean> background) {
		MainViewStyle17 viewStyle17 = new MainViewStyle17(activity,
				list_MianViewstlyBean, list_banner, background);
		viewStyle17.loadView(null);
		liner.addView(viewStyle17.mainView, parms);
	}
	
	private void style18(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		MainViewStyle18 viewStyle18 = new MainViewStyle18(activity,
				list_MianViewstlyBean, list_banner);
		viewStyle18.loadView(null);
		liner.addView(viewStyle18.mainView, parms);
	}
	private void style19(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BackgroundBean> backgroundBeans) {
		MainViewStyle19 viewStyle19 = new MainViewStyle19(activity,
				list_MianViewstlyBean, backgroundBeans);
		viewStyle19.loadView(null);
		liner.addView(viewStyle19.mainView, parms);
	}
	
	private void style20(List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		MainViewStyle20 viewStyle20 = new MainViewStyle20(activity,
				list_MianViewstlyBean, list_banner);
		viewStyle20.loadView(null);
		liner.addView(viewStyle20.mainView, parms);
	}
	
	// 将"[r,g,b]"格式的字符串转换为颜色值
	private int change2RGB(String bean) {
		// For "[12,34,56]" this yields Color.rgb(12,34,56); spaces are not trimmed, so "[1, 2, 3]"
		// throws NumberFormatException, as does any string with fewer than three parts.
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}
	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// The title is the menu name of the entry at position, the same entry that supplies
		// styleNO.
		tv_title.setText(((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(position)).getMenuName());
	}
}
