/*
 * Shows one shop or group-buy menu entry as category views filled from the network. onCreateView
 * reads the entry at MouIdposition from Info.mLeftAppInfoList and sends a first request. Its
 * answer goes to newsNetTaskResultInterface, which picks a loader from cStyleNO and LStyleNO.
 * Loaders either add one page container per top-level category to contains for the tabbed
 * ViewPager, or hide the pager and tabs and put a single view into liner_contains. Selecting a tab
 * calls net, which fetches that page once and sends the answer through
 * productNetTaskResultInterface. contains and isload are parallel per-page lists, and
 * crentposition names the page that each placement fills.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.ClassStyle1;
import com.dradatro.app.class_style.ClassStyle3;
import com.dradatro.app.class_style.ClassStyle6;
import com.dradatro.app.class_style.ShoppingContentStyle1;
import com.dradatro.app.class_style.ShoppingContentStyle3;
import com.dradatro.shopping.adapter.ShoppingFilterPopAdapter;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.MainShoppingBean;
import com.dradatro.shopping.parser.MainShopListParse;

import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment suppression silences the lint check for the constructors below, which take
 * their state as arguments rather than from a Bundle.
 */
@SuppressLint({ "ValidFragment", "Recycle" })
public class ShoppingFragment extends MiddleFragment {
	// Static flag other code can read. It is set true when the view is built and on each resume,
	// and set false in onPause.
	public static boolean isShopping=false;
	// Static flag set true for the group-buy entry (MD010) and false for the shop entry (MD007).
	// Any other menu id leaves it unchanged.
	public static boolean isGroupon=false;
	private MyProgressDialog  myProgressDialog=null;
	private FragmentActivity activity;
	private ViewPager mPager;
	private MyPagerAdapter mAdapter;
	
	// MATCH_PARENT in both directions. It is reused for every view added to a page container or to
	// liner_contains.
	private LinearLayout.LayoutParams params;
	// Holds one inflated container per top-level category. These are the ViewPager's pages, so
	// their count is the page count.
	private List<LinearLayout> contains;
	// Parallel to contains: isload.get(i) becomes true once content is placed in page i, and net
	// then skips fetching that page.
	private List<Boolean> isload;
	// Category and list layout codes of the menu entry. The response handlers compare them with
	// STC01 to STC07 and with STL06 and STL07.
	private String cStyleNO;
	private String LStyleNO;
	private String classId;
	private String moduleid;
	private String MenuId;
	private ShoppingContentStyle1 viewContent1;
	private ShoppingContentStyle3 viewContent3;
	private ClassStyle1 viewStyle1;
	private ClassStyle3 viewStyle3;
	private List<PclassBean> plist;
	private PagerSlidingTabStrip tabs;
	private View view;
	// Type and top-bar codes passed to the ClassStyle views as their type and topsype arguments:
	// SON or PARENT, and TOPBAR, UNTOPBAR or UNTOPBAR_AD.
	private int PARENT = 1;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	private int TOPBAR = 1;
	private int UNTOPBAR = 2;
	private int UNTOPBAR_AD=3;
	
	private int SON = 2;
	// 对应栏目的MouidId
	private int MouIdposition = 0;
	private int MemBerFragmentType=1;
	private int NewsFragmentType=2;
	private int ProductFragmentType=4;
	private int ImageFragment=5;
	// Fragment-type code passed to the ClassStyle views. Only loadItemothertext passes
	// NewsFragmentType instead.
	private int ShopFragment=6;
	public ShoppingFragment() {
		super();	
	}

	// classId selects the category to load first. The value "0" lets the first handler use the
	// single-view cStyleNO layouts when no subcategory list comes back.
	public ShoppingFragment(String classId) {
		super();		
		this.classId = classId;
	}

	// MouIdposition indexes Info.mLeftAppInfoList.getList() for this menu entry. crentposition is
	// the page that receives the first content.
	public ShoppingFragment(String classId, int crentposition, int MouIdpotion) {
		super();
		this.classId = classId;
		this.MouIdposition = MouIdpotion;
		this.crentposition = crentposition;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored as FragmentActivity so the loaders can inflate page containers with its layout
		// inflater.
		this.activity = (FragmentActivity) activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the static menu list saved in onSaveInstanceState, because onCreateView and
		// inintHeader read it by MouIdposition.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		// Builds the filter popup once per fragment instance. onCreateView only wires the button
		// that shows it.
		pop_meun_pop = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.fragment_filter_dialog, null);
		lv_pop_meun = (ListView) pop_meun_pop.findViewById(R.id.fragment_filter_list);
		pop_meun = new PopupWindow(pop_meun_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adater = new ShoppingFilterPopAdapter(getActivity());
		lv_pop_meun.setAdapter(adater);
		// A background drawable, fully transparent here, is what lets a PopupWindow close on
		// touches outside it. setFocusable lets the popup take key events such as back.
		pop_meun.setBackgroundDrawable(new ColorDrawable(0));
		pop_meun.getBackground().setAlpha(100);
		pop_meun.setFocusable(true);
		pop_meun.setAnimationStyle(R.style.PopupAnimation);
		pop_meun.update();
	}
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the static menu list so onCreate can put it back when the fragment is recreated.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@SuppressLint("CutPasteId")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
	
		// root is the view built by MiddleFragment.onCreateView just above, and it is the one
		// returned at the end.
		view =root;
		// When the view is created again, this empties the old page containers and the single-view
		// area before the lists are replaced.
		if (plist!=null&&plist.size()>0) {
			for (int i = 0; i <contains.size(); i++) {
				contains.get(i).removeAllViews();
			}
		}
		if (liner_contains!=null) {
			liner_contains.removeAllViews();
		}
	

		// Points the fields at the pager, single-view area and tab strip that the superclass
		// created for this view.
		mPager = super.mPager;
		liner_contains=super.liner_contains;
		tabs = super.tabs;
		// New page lists. They stay empty until the first handler runs a loader, so the pager
		// starts with no pages.
		contains = new ArrayList<LinearLayout>();
		isload = new ArrayList<Boolean>();
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// Header colors arrive as text such as "[191,83,89]" and change2RGB turns them into color
		// ints.
		liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Every menu-entry setting is read from the same list entry at MouIdposition. An index
		// outside the list throws here.
		Info.shopname = Info.mLeftAppInfoList.getList().get(MouIdposition).getMenuName();
		cStyleNO =  Info.mLeftAppInfoList.getList().get(MouIdposition).getCStyleNO();
		LStyleNO =  Info.mLeftAppInfoList.getList().get(MouIdposition).getLStyleNO();
		moduleid = Info.mLeftAppInfoList.getList().get(MouIdposition).getModuleId();
		MenuId = Info.mLeftAppInfoList.getList().get(MouIdposition).getMenuId();
		isShopping=true;
		//MD010团购/MD007商城
		if (MenuId.equals("MD010")) {
			isGroupon=true;
			cStyleNO= "STC06";
			LStyleNO="STL06";
		}
		else if (MenuId.equals("MD007")) {
			isGroupon=false;
		}
		// This one dialog is shared by the first request and every tab request, and each handler
		// closes it first.
		myProgressDialog =new MyProgressDialog(getActivity(), getActivity().getString(R.string.loading));
		// 先加载分类
		MainShopListParse parser = new MainShopListParse(moduleid, "0", classId,"1",getResources().getString(R.string.app_id));
		
		NetTool.netWork(newsNetTaskResultInterface, parser,myProgressDialog,getActivity());
		// The adapter reads contains live, so later loaders only need notifyDataSetChanged to add
		// pages.
		mAdapter = new MyPagerAdapter();
		mPager.setAdapter(mAdapter);
		mPager.setOffscreenPageLimit(mAdapter.getCount());
		mPager.setPageMargin(15);
		mPager.setClipChildren(false);

		tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Records the selected page before calling net, because net builds its request
				// from crentposition rather than from its argument.
				crentposition = position;
				net(crentposition);
			}
		});
		// Replaces the 15-pixel margin set above with 4dp converted to pixels. For example, a
		// density-2 screen gives 8 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
		mPager.setPageMargin(pageMargin);
		tabs.setViewPager(mPager);
		filterbtn=(Button) view.findViewById(R.id.filterbtn);
		filterbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// Shows the popup at the bottom of the window that holds filterbtn.
				pop_meun.showAtLocation(filterbtn, Gravity.BOTTOM, 0, 0);
			}
		});
		return view;
	}

	// Titles the header with the same menu name that onCreateView stores in Info.shopname.
	@Override
	protected void inintHeader(Button img_left, Button img_right, TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		tv_title.setText(Info.mLeftAppInfoList.getList().get(MouIdposition).getMenuName());
	}

	// Strips the brackets, splits on commas and parses three integers. For example, "[191,83,89]"
	// gives r=191, g=83, b=89 and the opaque color 0xFFBF5359. Spaces around the numbers, or fewer
	// than three parts, make the parse throw.
	private int change2RGB(String bean) {
		// [191,83,89]
		String[] str = bean.replace("[", "").replace("]", "").split(",");

		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);

		int color = Color.rgb(r, g, b);

		return color;
	}

	/**
	 * 公用的 3
	 */
	private void loadotherItem(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
		// Runs for a tab's answer. It builds a ClassStyle3 for the category at crentposition and
		// replaces that page's content without adding pages. The plist parameter hides the field,
		// so the index goes into the answer's own list.
		String str = moduleid;
		viewStyle3 = new ClassStyle3(str, getActivity(), plist.get(crentposition).getClassId(), 
				plist, clist,type,topsype,this,ShopFragment,MouIdposition,null);
		viewStyle3.loadView(null);
		addViewToMainContent(viewStyle3);
		mAdapter.notifyDataSetChanged();

	}	
	
	/**
	 * 公用的 1
	 */
	private void loadotherItemText(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
	
	
		// Same as loadotherItem, but it builds a ClassStyle1 with the extra argument 1.
		viewStyle1 = new ClassStyle1(moduleid, getActivity(), plist.get(crentposition).getClassId(), 
				plist, clist,type,topsype,this,ShopFragment,1,MouIdposition);
		viewStyle1.loadView(null);
		addViewToMainContent(viewStyle1);
		mAdapter.notifyDataSetChanged();

	}	
	
	/**
	 * 商品分类的
	 */
	private void loadItem(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
		// Adds one page container and one not-loaded flag per top-level category, then notifies
		// the pager and tab strip so pages and titles appear. For example, 3 categories give 3
		// pages, and crentposition picks the page that gets the view.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		this.mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();

		// This first view is built for the fragment's classId, not for the category of the
		// selected page.
		viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId, 
				plist, clist,type,topsype,this,ShopFragment,MouIdposition,null);
		viewStyle3.loadView(null);
		addViewToMainContent(viewStyle3);
	}
	
	/**
	 * 商品分类的1
	 */
	private void loadItemTextImg(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
		// Same page setup as loadItem, but the first view is a ClassStyle1.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		this.mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();

		viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, 
				plist, clist,type,topsype,this,ShopFragment,1,MouIdposition);
		viewStyle1.loadView(null);
		addViewToMainContent(viewStyle1);
	}
	
	/**
	 *3
	 */
	private List<BannerListBean> list_binner;
	// Pages are still created for the tab strip, but the view goes to liner_contains, which the
	// handlers show while hiding the pager. The banner list from the first response is passed in.
	private void loadItemPubu(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		this.mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();

		viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId, 
				plist, clist,type,topsype,this,ShopFragment,MouIdposition, list_binner);
		
		viewStyle3.loadView(null);
		addViewToMainContentGallery(viewStyle3);
		
	}
	
	/**
	 * 序列布局
	 */
	private void loadItemtext(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
		// Like loadItemPubu: pages are created, but the ClassStyle1 view, built with argument 2,
		// goes to liner_contains.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		this.mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, 
				plist, clist,type,topsype,this,ShopFragment,2,MouIdposition);
		viewStyle1.loadView(null);
		addViewToMainContentGallery(viewStyle1);
	}
	
	/**
	 * 序列布局
	 */
	private void loadSlidingLayerItemtext(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
		// Same as loadItemtext, but with a ClassStyle6 view built from the FragmentActivity field.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		this.mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		ClassStyle6 viewStyle6 = new ClassStyle6(moduleid, activity, classId, plist, clist, type, topsype, this, ShopFragment, 2, MouIdposition);
		viewStyle6.loadView(null);
		addViewToMainContentGallery(viewStyle6);
	}
	
	/**
	 * 为了适配标签栏
	 */
	private void loadItemothertext(List<PclassBean> plist, List<PclassBean> clist, int type, int topsype) {
	
		// Adds no pages. It replaces the current page's content with a ClassStyle1 built with
		// NewsFragmentType.
		viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, 
				plist, clist,type,topsype,this,NewsFragmentType,2,MouIdposition);
		viewStyle1.loadView(null);
		addViewToMainContent(viewStyle1);
	}

	/**
	 * 内容 
	 */
	private void loadContentItemtext(List<GoodsBean> list) {
		// Creates pages from the field plist, then fills the page at crentposition with a
		// ShoppingContentStyle1 of the goods for that page's category.
		for (int i = 0; i < plist.size(); i++) {
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		this.mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		Debug.showlog("--classId---"+plist.get(crentposition).getClassId());
		viewContent1 = new ShoppingContentStyle1(moduleid, getActivity(), plist.get(crentposition).getClassId(), list);
		viewContent1.loadView(null);
		addViewToMainContent(viewContent1);
	}
	
	/**
	 * 公用的 内容 1
	 */
	private void loadContentothertext(List<GoodsBean> list) {
		
		// Variant for a tab's answer: it adds no pages, and the goods replace the content of the
		// page at crentposition, which net has pointed at the requesting page.
		viewContent1 = new ShoppingContentStyle1(moduleid, getActivity(), plist.get(crentposition).getClassId(), list);
		Debug.showlog("--classId---"+plist.get(crentposition).getClassId());
		viewContent1.loadView(null);
		addViewToMainContent(viewContent1);
	}
	
	/**
	 * 内容 3 
	 */
	private void loadContentPubliutext(List<GoodsBean> list) {

			// Same page setup as loadContentItemtext, with the goods shown by
			// ShoppingContentStyle3. The local viewContent3 hides the field.
			for (int i = 0; i < plist.size(); i++) {
				isload.add(false);
				LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
				contains.add(liner_mContaiter);
			}
			this.mAdapter.notifyDataSetChanged();
			tabs.notifyDataSetChanged();
		ShoppingContentStyle3 viewContent3 = new ShoppingContentStyle3(moduleid, getActivity(), plist.get(crentposition).getClassId(), list);
		viewContent3.loadView(null);
		addViewToMainContent(viewContent3);
		
	}
	/**
	 * 公用内容 3 
	 */
	private void loadContentOtherPubliutext(List<GoodsBean> list) {
		
		// Variant of loadContentPubliutext for a tab's answer. It adds no pages and stores the
		// view in the field.
		viewContent3 = new ShoppingContentStyle3(moduleid, getActivity(), plist.get(crentposition).getClassId(), list);
		viewContent3.loadView(null);
		addViewToMainContent(viewContent3);
		
	}

	
	
	// Places a view in the page at crentposition and does nothing while there are no pages. Old
	// children are removed first, and the pager then switches to that page.
	public void addViewToMainContent(BaseView newBaseView) {
		if (contains.size()>0) {
			if (contains.get(crentposition).getChildCount() > 0) {
				contains.get(crentposition).removeAllViews();
			}

			if (newBaseView != null && newBaseView.mainView != null) {
				contains.get(crentposition).addView(newBaseView.mainView, params);
			}
			// The page is marked loaded even when the view has no mainView. net's callback clears
			// this flag again if the page is still empty.
			isload.set(crentposition, true);
			mPager.setCurrentItem(crentposition);
		}
	
	}
	
	// Single-view area used while the pager and tabs are hidden. It ends up holding at most the
	// new view and changes no page flags.
	public void addViewToMainContentGallery(BaseView newBaseView) {
		if (liner_contains.getChildCount() > 0) {
			liner_contains.removeAllViews();
		}
		if (newBaseView != null && newBaseView.mainView != null) {
			liner_contains.removeAllViews();
			liner_contains.addView(newBaseView.mainView, params);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isShopping is set on each resume and cleared on pause, so it follows whether this
		// fragment is in the foreground.
		isShopping=true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isShopping=false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	
	// Pages are the containers in contains, in order. Each container is both the page view and its
	// key, which isViewFromObject checks by identity.
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return contains.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the stored container itself, so content placed by addViewToMainContent is kept
			// when a page is destroyed and built again.
			container.addView(contains.get(position), params);
			return contains.get(position);
		}

		public CharSequence getPageTitle(int position) {
			// Tab titles are category names from plist. Before the first answer plist is null and
			// the title is empty.
			return plist == null ? "" : plist.get(position).getClassName();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	// Subcategory list of the first answer. When it is null, classId and LStyleNO decide the
	// layout.
	private List<PclassBean> slist;
	/**
	 * 根据一级分类或二级分类加载分类的详细的内容
	 */
	public NetTaskResultInterface newsNetTaskResultInterface= new NetTaskResultInterface() {
		
		// Handles the first answer: stores plist, slist and the banner list, then picks a layout.
		// With both category lists non-empty, STC01 and STC02 build tabbed pages, and STC03,
		// STC04, STC06 and STC07 use the single-view area. With only plist, classId "0" uses those
		// single-view styles and otherwise an LStyleNO goods list. Other classIds go straight to
		// LStyleNO. An empty slist shows nothing.
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				// The cast requires the entity to be a MainShoppingBean, and any other type throws
				// here.
				MainShoppingBean mMainShoppingBean=(MainShoppingBean)myBaseEntity;
				plist=mMainShoppingBean.getPclass();
				slist=mMainShoppingBean.getSclass();
				List<GoodsBean> list_content_other=mMainShoppingBean.getmGoodslistBean();
				list_binner=mMainShoppingBean.getBanner_list();
				if (plist != null&& plist.size() > 0&&slist != null&& slist.size() > 0) {
					// 左模板
					if (cStyleNO.equals("STC01")) {
						loadItemTextImg(plist,slist, SON,TOPBAR);
					}
					// 上模板
					else if (cStyleNO.equals("STC02")) {
						loadItem(plist, slist, SON,TOPBAR);
					}
					else if (cStyleNO.equals("STC03")) {
						// Single-view styles hide the pager and tab strip and show liner_contains,
						// where addViewToMainContentGallery puts the view.
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemtext(plist, slist, PARENT,UNTOPBAR);
					}
					else if (cStyleNO.equals("STC04")) {
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemPubu(plist, slist, PARENT, UNTOPBAR);
					}
					else if (cStyleNO.equals("STC06")) {
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemPubu(plist, slist, PARENT, UNTOPBAR_AD);
					}
					else if (cStyleNO.equals("STC07")) {
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadSlidingLayerItemtext(plist, slist, PARENT, UNTOPBAR);
					}
				} else if (plist != null && plist.size() > 0&& slist == null) {
					if (classId.equals("0")) {
						if (cStyleNO.equals("STC03")) {
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemtext(plist, slist, PARENT,
									UNTOPBAR);
						} else if (cStyleNO.equals("STC04")) {
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemPubu(plist, slist, PARENT,UNTOPBAR);
						} else if (cStyleNO.equals("STC06")) {
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemPubu(plist, slist, PARENT,UNTOPBAR_AD);
						} else if (cStyleNO.equals("STC07")) {
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadSlidingLayerItemtext(plist, slist, PARENT, UNTOPBAR);
						}
						else{
							if (LStyleNO.equalsIgnoreCase("STL06")) {
								loadContentItemtext(list_content_other);
								
							}
							else if (LStyleNO.equalsIgnoreCase("STL07")) {
								loadContentPubliutext(list_content_other);

							}
							// With a single category the tab strip is hidden, though its one page
							// still exists.
							if (plist.size()==1) {
								tabs.setVisibility(View.GONE);
							}
						}
					} else {
						if (LStyleNO.equalsIgnoreCase("STL06")) {
							loadContentItemtext(list_content_other);
						}
						else if (LStyleNO.equalsIgnoreCase("STL07")) {
							loadContentPubliutext(list_content_other);
						}
						if (plist.size()==1) {
							tabs.setVisibility(View.GONE);
						}
					}
				}
				
			}
			
		}
		
	};
	
	// Index of the page that addViewToMainContent and the loaders fill. net changes it for the
	// length of one callback.
	private int crentposition = 0;
	/**
	 * 根据分类获取内容商品内容
	 */
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {

		// Handles a tab's answer while net has set crentposition to the requesting page. With both
		// lists non-empty, the "other" loaders replace that page's view and add no pages. With
		// only plist, the goods list is shown by LStyleNO. Unlike the first handler, STC03 to
		// STC07 stay in the pager here.
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				MainShoppingBean mMainShoppingBean=(MainShoppingBean)myBaseEntity;
				List<PclassBean> plist_other=mMainShoppingBean.getPclass();
				List<PclassBean> slist_other=mMainShoppingBean.getSclass();
				List<GoodsBean> list_content_other=mMainShoppingBean.getmGoodslistBean();
				
				if (plist_other != null && plist_other.size() > 0 && slist_other != null && slist_other.size() > 0) {
					// 左模板
					if (cStyleNO.equals("STC01")) {
						loadotherItemText(plist_other, slist_other, SON,TOPBAR);
						
					}
					// 上模板
					else if (cStyleNO.equals("STC02")) {
						loadotherItem(plist_other, slist_other, SON,TOPBAR);	

					}
					// 图片\标签栏
					else if (cStyleNO.equals("STC03")) {
						loadItemothertext(plist_other, slist_other, SON,TOPBAR);
					}
					// 瀑布流
					else if (cStyleNO.equals("STC04")) {
						loadotherItem(plist_other, slist_other, PARENT,UNTOPBAR);
					}
					else if (cStyleNO.equals("STC06")) {
						loadotherItem(plist_other, slist_other, PARENT, UNTOPBAR_AD);
					}
					// 相册
					else if (cStyleNO.equals("STC07")) {
						loadotherItemText(plist_other, slist_other, SON,TOPBAR);
						
					}
				} else if (plist_other != null && plist_other.size() > 0&& slist_other == null) {

					if (LStyleNO.equalsIgnoreCase("STL06")) {
						loadContentothertext(list_content_other);
					}
					else if (LStyleNO.equalsIgnoreCase("STL07")) {
						loadContentOtherPubliutext(list_content_other);
					}
				
				}

			}

		}
	};
	
	// 联网加载数据
	private void net(int position) {
		// Sends a request only for pages not yet marked loaded. The request uses the category at
		// crentposition, which the tab listener has just set to position.
		if (!isload.get(position)) {
			final int pos = position;
			MainShopListParse parser = new MainShopListParse(moduleid, "0",plist.get(crentposition).getClassId(),"1",getResources().getString(R.string.app_id) );
			NetTool.netWork(new NetTaskResultInterface() {

				@Override
				public void netTaskResultInterface(BaseEntity myBaseEntity) {
					// The answer may arrive after the user has moved on, so crentposition is
					// swapped to the requesting page, then restored and reselected. For example,
					// if page 2 asked and the user is now on page 4, the content goes to page 2
					// and the pager returns to 4.
					int current = crentposition;
					crentposition = pos;
					productNetTaskResultInterface.netTaskResultInterface(myBaseEntity);
					crentposition = current;
					mPager.setCurrentItem(current);
					// If the answer left the page empty, its flag is cleared so the next selection
					// of that tab tries again.
					if (contains.get(pos).getChildCount() == 0) {
						isload.set(pos, false);
					}
				}
			}, parser, myProgressDialog, getActivity());
		}

	}


	// Parts of the filter popup built in onCreate: the list and its adapter sit inside
	// pop_meun_pop, which pop_meun displays.
	private ListView lv_pop_meun;
	private ShoppingFilterPopAdapter adater;
	private LinearLayout pop_meun_pop;
	private PopupWindow pop_meun;
	private Button filterbtn;
}
