/*
 * Shows the product classes of one menu module, either as swipeable tab pages or as a single list,
 * and picks the layout from the module's style codes. onCreateView reads the module entry at
 * MouIdposition from Info.mLeftAppInfoList and sends the first request for classId.
 * newsNetTaskResultInterface handles that response: it creates one empty container per parent
 * class, builds a ClassStyle or ProductContent view, and places it either in the pager page at
 * crentposition or in liner_contains. Selecting a tab later goes through net, which requests that
 * class unless the page is already flagged. It passes the answer to productNetTaskResultInterface
 * while crentposition points at the selected page. The loaders, the pager adapter and the tab
 * strip share contains, isload and plist, and these must stay index-aligned.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ProductListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.ClassStyle1;
import com.dradatro.app.class_style.ClassStyle3;
import com.dradatro.app.class_style.ClassStyle5;
import com.dradatro.app.class_style.ProductContentStyle1;
import com.dradatro.app.class_style.ProductContentStyle3;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced because the class has a constructor with arguments. When the system recreates
 * the fragment through the no-argument constructor, classId stays null and both positions are 0,
 * because nothing is stored in an arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class ProductFragment extends MiddleFragment{

	/**
	 * Holds one flag per pager page, index-aligned with contains. A flag is true once content was
	 * placed on that page or a request for it was issued, and net skips any page whose flag is
	 * true.
	 */
	private List<Boolean> isload ;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	LeftFragment leftFragment ;
	RightFragment rightFragment;
	private View view;
	private FragmentActivity activity;
	public ViewPager mPager ;
	private MyPagerAdapter mAdapter;
	boolean isloading = false;
	private ClassStyle1 viewStyle1;
	private PagerSlidingTabStrip tabs;
	private ProductContentStyle1 contentStyle1;
	private LinearLayout liner_contains;
	private ClassStyle3 viewStyle3;
	private ClassStyle5 viewStyle5;
	/**
	 * These are read in onCreateView from the module entry. cStyleNO picks the class layout (STC01
	 * to STC05). LStyleNO picks the product list layout (STL01, STL03, STL04) when a response has
	 * no subclasses.
	 */
	private String moduleid,cStyleNO,LStyleNO;
	/**
	 * Holds one LinearLayout per parent class, and pager page i shows contains.get(i). The list is
	 * rebuilt on every onCreateView and filled only when the first response arrives.
	 */
	private List<LinearLayout> contains;
	private LinearLayout.LayoutParams params;
	private ProductContentStyle3 contentStyle3;
	/**
	 * PARENT/SON, TEXTIMG/TEXT and TOPBAR/UNTOPBAR are each pairs of 1 and 2. They are only passed
	 * as arguments to the style views, and those classes decide what they mean.
	 */
	private int PARENT = 1;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	private int TOPBAR = 1;
	private int UNTOPBAR = 2;
	private int SON = 2;
	private int MouIdposition = 0;//菜单id标识
	private AppColorBean mAppColorBean;//颜色配色
	private int MemBerFragmentType = 1;//会员
	private int NewsFragmentType = 2;//新闻
	private int ProductFragmentType = 4;//产品
	private int ImageFragment = 5;//图片
	/**
	 * It is created in onCreateView and handed to NetTool with each request. Both result callbacks
	 * close it, including when the result is null.
	 */
	private MyProgressDialog myProgressDialog = null;
	public ProductFragment() {  
	}
	/**
	 * 参数列表
	 * 
	 * @param classId 产品类id
	 * @param currentposition 产品类父类位置
	 * */
	public ProductFragment(String classId,int currentposition,int MouIdposition) {
		// crentposition selects which pager page receives the first view. MouIdposition indexes
		// the menu list in Info.mLeftAppInfoList.
		this.classId = classId;
		this.crentposition = currentposition;
		this.MouIdposition = MouIdposition;
	}
	
	/**
	 * Handles the first response for classId and builds the pages or the single list. The chosen
	 * branch depends on whether the response carries parent classes only or parent and subclasses.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if(myBaseEntity!=null){
				ClassBeanList bean = (ClassBeanList)myBaseEntity;
				plist = bean.getPclass();
				slist = bean.getSclass();
				List<ProducListBean> list_content = bean.getProduct_list();
				List<BannerListBean> list_banner = bean.getBanner_list();
				// When there are subclasses, STC01 and STC02 fill pager pages with tabs. STC03 to
				// STC05 hide the pager and tabs and draw into liner_contains. Any other code draws
				// nothing.
				if(plist!=null&&plist.size()>0&&slist!=null&&slist.size()>0){//有父类与子类,子类在列表展示
					if(cStyleNO.equals("STC01")){
						//父类文本
						loadItemTextImg(plist,slist,SON,TOPBAR);
					}else if(cStyleNO.equals("STC02")){
						//父类图文
						loadItem(plist,slist,SON,TOPBAR);
					}else if(cStyleNO.equals("STC03")){//文字列表
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemtext(plist,slist,PARENT,UNTOPBAR);
					}else if(cStyleNO.equals("STC04")){//图文列表 ,商品模式的父类与子类,主界面父类在列表展示，子类在详情展示
						//子类列表瀑布流
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						tabs.setVisibility(View.GONE);
						loadItemPubu(plist,slist,PARENT,UNTOPBAR);
					}else if(cStyleNO.equals("STC05")){//图文列表
						tabs.setVisibility(View.GONE);
						mPager.setVisibility(View.GONE);
						liner_contains.setVisibility(View.VISIBLE);
						loadItemGallery(plist,slist,PARENT,UNTOPBAR);
					}
				}else if(plist!=null&&plist.size() > 0&&slist==null){//没有子类
					// For the top-level class "0", the single-list styles STC03 to STC05 are kept.
					// For any other class, or any other code, products are shown in tab pages
					// according to LStyleNO.
					if(classId.equalsIgnoreCase("0")){
						if(cStyleNO.equals("STC03")){//文字列表
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemtext(plist,slist,PARENT,UNTOPBAR);
							first=true;
						}else if(cStyleNO.equals("STC04")){//子类详情
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.GONE);
							loadItemPubu(plist,slist,PARENT,UNTOPBAR);
							first=true;
						}else if(cStyleNO.equals("STC05")){//图文列表
							tabs.setVisibility(View.GONE);
							mPager.setVisibility(View.GONE);
							liner_contains.setVisibility(View.VISIBLE);
							loadItemGallery(plist,slist,PARENT,UNTOPBAR);
							first=true;
						}else{
							if(LStyleNO.equals("STL01")){//父类文本
								loadcontentItem(plist,list_content,TEXTIMG,list_banner);
							}else if(LStyleNO.equals("STL04")){//滚动文本
								loadcontentItem(plist,list_content,TEXT,list_banner);
							}else if(LStyleNO.equals("STL03")){//瀑布流
								loadcontentPubuItem(plist,list_content,TEXTIMG,list_banner);
							}
							// A single class means a single page, so the tab strip would offer no
							// choice and is hidden.
							if(plist.size()==1){
								tabs.setVisibility(View.GONE);
							}
							first=true;
						}
					}else{
						if(LStyleNO.equals("STL01")){//父类文本
							loadcontentItem(plist,list_content,TEXTIMG,list_banner);
						}else if(LStyleNO.equals("STL04")){//滚动文本
							loadcontentItem(plist,list_content,TEXT,list_banner);
						}else if(LStyleNO.equals("STL03")){//瀑布流
							loadcontentPubuItem(plist,list_content,TEXTIMG,list_banner);
						}
						if(plist.size()==1){
							tabs.setVisibility(View.GONE);
						}
					}
				}
			}
			// The dialog is closed on every path, including a null result.
			myProgressDialog.closeProgressDialog();
		}
	};
	private boolean first = false;
	private int crentposition = 0;//当前的位置,左右swipe
	private String classId;
	
	/**
	 * Handles responses that net requested for a later tab. Because net has pointed crentposition
	 * at that tab, the load…other methods add into contains.get(crentposition) and do not create
	 * containers again. STC03 and STC05 have no branch here, so those responses add nothing.
	 */
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if(myBaseEntity!=null){
				ClassBeanList bean = (ClassBeanList)myBaseEntity;
				List<PclassBean> plist_other = bean.getPclass();
				List<PclassBean> slist_other = bean.getSclass();
				List<ProducListBean> list_content_other = bean.getProduct_list();
				List<BannerListBean> list_banner = bean.getBanner_list();
				if(plist_other!=null&&plist_other.size()>0&&slist_other!=null&&slist_other.size()>0){//有父类子类 ,非第一次加载
					if(cStyleNO.equals("STC01")){
						//文本
						loadotherItemText(plist_other,slist_other,SON,TOPBAR);
					}else if(cStyleNO.equals("STC02")){
						//图文
						loadotherItem(plist_other,slist_other,SON,TOPBAR);
					}else if(cStyleNO.equals("STC04")){
						//图文列表
						loadotherItem(plist_other,slist_other,PARENT,UNTOPBAR);
					}
				}else if(plist_other!=null&&plist_other.size() > 0&&slist_other==null){//没有子类
						if(LStyleNO.equals("STL01")){//父类文本
							// The fragment's plist from the first load is passed, not plist_other,
							// so the view gets the class id of the tab at crentposition.
							loadcontentItemother(plist,list_content_other,TEXTIMG,list_banner);
						}else if(LStyleNO.equals("STL04")){//滚动文本
							loadcontentItemother(plist,list_content_other,TEXT,list_banner);
						}else if(LStyleNO.equals("STL03")){//瀑布流
							loadcontentPubuother(plist,list_content_other,TEXTIMG,list_banner);
						}
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a FragmentActivity host, otherwise it throws ClassCastException. The
		// loaders use this reference to inflate page containers.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			// Restores the shared menu data under the same "MainBean" key that onSaveInstanceState
			// writes. This runs before onCreateView, which reads Info.mLeftAppInfoList.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");//该对象的所有属性可以序列化
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("CutPasteId")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		  super.onCreateView(inflater, container, savedInstanceState);
		  // root is the view built by super.onCreateView, so the pager, list container and header
		  // come from MiddleFragment's layout.
		  view = root;
		  // When the view is recreated, the cached style views are still attached to the old
		  // containers. Clearing those containers detaches them so they can be added again,
		  // because Android throws IllegalStateException when adding a view that already has a
		  // parent.
		  if(plist!=null&&plist.size()>0&&contains!=null&&contains.size()>0){
			  for(int i=0;i<plist.size();i++){
				  contains.get(i).removeAllViews();
			  }
		  }
		  if(liner_contains!=null){
			  liner_contains.removeAllViews();
		  }
		  // The pager and list container come from MiddleFragment's instance, while tabs, liner
		  // and tv_title are read as static members of MiddleFragment.
		  mPager = super.mPager;
		  liner_contains = super.liner_contains;
		  tabs = MiddleFragment.tabs;
		  mAppColorBean = Info.mLeftAppInfoList.getColorBean();//配色
		  MiddleFragment.liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		  MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		  // New containers and flags are created here, so the adapter starts with zero pages until
		  // the first response arrives.
		  contains = new ArrayList<LinearLayout>();//记录加载的view
		  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		  isload = new ArrayList<Boolean>();
		  cStyleNO = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getCStyleNO();
		  LStyleNO = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getLStyleNO();
		  moduleid = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getModuleId();
		  myProgressDialog = new MyProgressDialog(getActivity(),getActivity().getString(R.string.loading));
		  // Requests products of classId for this module, and the answer goes to
		  // newsNetTaskResultInterface.
		  ProductListParser parser = new ProductListParser(moduleid,classId,"1","10");
		  NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, getActivity());
		
		/**
		 * ViewPager 设置
		 * */
		mAdapter = new MyPagerAdapter();
		mPager.setAdapter(mAdapter);
		// contains is still empty at this point, so the count passed here is 0.
		mPager.setOffscreenPageLimit(mAdapter.getCount());
		mPager.setPageMargin(15);
        mPager.setClipChildren(false);
        tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// crentposition must be updated before net, because net checks the flag at
				// crentposition and the loaders write into that page.
				crentposition = position;
				net(crentposition);
			}
		});
		// Converts 4 dp to pixels, which replaces the 15 px margin set above. At a display density
		// of 2.0 this gives 8 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        tabs.setViewPager(mPager);
        return view;
	}
	
	//转rgb颜色
	private int change2RGB(String bean){
		// The input must be bracketed, comma-separated integers. For example, "[255,128,0]"
		// becomes "255", "128" and "0", giving Color.rgb(255,128,0). A space after a comma makes
		// parseInt throw NumberFormatException, and fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String [] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}
	
	@Override
	protected void inintHeader(Button img_left,Button img_right, TextView tv_title) {
		super.inintHeader(img_left,img_right,tv_title);
		// The title is the menu name of the module at MouIdposition.
		tv_title.setText(((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getMenuName());
	}
	
	//上面3选项
	private void loadcontentItem(List<PclassBean> plist,List<ProducListBean> list_content,int topsype,List<BannerListBean> list_banner){
		// Creates one container and flag per class, then notifies the adapter and tabs so the
		// pages exist before addViewToMainContent indexes contains at crentposition. A
		// contentStyle1 kept from an earlier view creation is reused as is and is not rebuilt with
		// this response's lists.
		for(int i=0 ;i<plist.size();i++){
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if(contentStyle1!=null ){
			addViewToMainContent(contentStyle1);
		}else{
			// The view is built for the class at crentposition, using this response's product and
			// banner lists.
			contentStyle1 = new ProductContentStyle1(moduleid,getActivity(),plist.get(crentposition).getClassId(),topsype,list_content,list_banner);
			contentStyle1.loadView(null);
			addViewToMainContent(contentStyle1);
		}
	}
	
	//上面3选项
	private void loadcontentPubuItem(List<PclassBean> plist,List<ProducListBean> list_content,int topsype,List<BannerListBean> list_banner){
		// Works the same way as loadcontentItem but caches and places a ProductContentStyle3.
		for(int i=0 ;i<plist.size();i++){
			isload.add(false);
			LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
			contains.add(liner_mContaiter);
		}
		mAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
		if(contentStyle3!=null ){
			addViewToMainContent(contentStyle3);
		}else{
			contentStyle3 = new ProductContentStyle3(moduleid,getActivity(),plist.get(crentposition).getClassId(),topsype,list_content,list_banner);
			contentStyle3.loadView(null);
			addViewToMainContent(contentStyle3);
		}
	}

	//上面3选项
	private void loadcontentItemother(List<PclassBean> plist,List<ProducListBean> list_content,int topsype,List<BannerListBean> list_banner){
		// Always builds a new view and appends it to the page at crentposition without clearing
		// that page. It also overwrites the cached contentStyle1, so a later reuse picks up the
		// latest one.
		contentStyle1 = new ProductContentStyle1(moduleid,getActivity(),plist.get(crentposition).getClassId(),topsype,list_content,list_banner);
		contentStyle1.loadView(null);
		contains.get(crentposition).addView(contentStyle1.mainView,params);
		mAdapter.notifyDataSetChanged();
	}
	
	//上面3选项
	private void loadcontentPubuother(List<PclassBean> plist,List<ProducListBean> list_content,int topsype,List<BannerListBean> list_banner){
		contentStyle3 = new ProductContentStyle3(moduleid,getActivity(),plist.get(crentposition).getClassId(),topsype,list_content,list_banner);
		contentStyle3.loadView(null);
		contains.get(crentposition).addView(contentStyle3.mainView,params);
		mAdapter.notifyDataSetChanged();
	}

	
		//加载下面显示
		private void loadotherItem(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			// Uses the class id of the page at crentposition rather than the fragment's classId,
			// and appends to that page without clearing it.
			viewStyle3 = new ClassStyle3(moduleid,getActivity(),plist.get(crentposition).getClassId(),plist,slist, type,topsype,this,ProductFragmentType,MouIdposition,null);
			viewStyle3.loadView(null);
			contains.get(crentposition).addView(viewStyle3.mainView,params);
			mAdapter.notifyDataSetChanged();
		}
		
		
		//加载下面显示
		private void loadotherItemText(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			// Works like loadotherItem but with ClassStyle1, passing 1 where loadItemtext passes
			// 2.
			viewStyle1 = new ClassStyle1(moduleid,getActivity(),plist.get(crentposition).getClassId(),plist,slist, type,topsype,this,ProductFragmentType,1,MouIdposition);
			viewStyle1.loadView(null);
			contains.get(crentposition).addView(viewStyle1.mainView,params);
			mAdapter.notifyDataSetChanged();
		}
		
		
		//图文
		private void loadItem(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			// Follows the same container-then-place order as loadcontentItem, but builds a
			// ClassStyle3 from the full plist and slist and the fragment's classId.
			for(int i=0 ;i<plist.size();i++){
				isload.add(false);
				LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
				contains.add(liner_mContaiter);
			}
			mAdapter.notifyDataSetChanged();
			tabs.notifyDataSetChanged();
			if(viewStyle3!=null ){
				addViewToMainContent(viewStyle3);
			}else{
				viewStyle3 = new ClassStyle3(moduleid,getActivity(),classId,plist,slist, type,topsype,this,ProductFragmentType,MouIdposition,null);
				viewStyle3.loadView(null);
				addViewToMainContent(viewStyle3);
			}
		}
		
		//图文
		private void loadItemTextImg(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			for(int i=0 ;i<plist.size();i++){
				isload.add(false);
				LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
				contains.add(liner_mContaiter);
			}
			mAdapter.notifyDataSetChanged();
			tabs.notifyDataSetChanged();
			if(viewStyle1!=null ){
				addViewToMainContent(viewStyle1);
			}else{
				viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, plist, slist, type, topsype,this,ProductFragmentType,1,MouIdposition);
				viewStyle1.loadView(null);
				addViewToMainContent(viewStyle1);
			}
		}
		
		//图文列表
		private void loadItemPubu(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			// Creates no page containers. The view goes to liner_contains, which the caller has
			// made visible while hiding the pager.
			if(viewStyle3!=null ){
				addViewToMainContentGallery(viewStyle3);
			}else{
				viewStyle3 = new ClassStyle3(moduleid,getActivity(),classId,plist,slist, type,topsype,this,ProductFragmentType,MouIdposition,null);
				viewStyle3.loadView(null);
				addViewToMainContentGallery(viewStyle3);
			}
		}
		
		//文字
		private void loadItemtext(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			if(viewStyle1!=null ){
				addViewToMainContentGallery(viewStyle1);
			}else{
				// This differs from loadItemTextImg's view only by passing 2 instead of 1.
				viewStyle1 =  new ClassStyle1(moduleid,getActivity(), classId, plist, slist, type, topsype,this,ProductFragmentType,2,MouIdposition);
				viewStyle1.loadView(null);
				addViewToMainContentGallery(viewStyle1);
			}
		}
		
		//图文列表
		private void loadItemGallery(List<PclassBean> plist,List<PclassBean> slist,int type,int topsype){
			// Page containers and flags are still created here, although the view itself goes to
			// liner_contains and the caller hides the pager.
			for(int i=0 ;i<plist.size();i++){
				isload.add(false);
				LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
				contains.add(liner_mContaiter);
			}
			mAdapter.notifyDataSetChanged();
			tabs.notifyDataSetChanged();
			if(viewStyle5!=null ){
				addViewToMainContentGallery(viewStyle5);
			}else{
				viewStyle5 = new ClassStyle5(moduleid,getActivity(),classId,plist,slist, type,topsype,this,ProductFragmentType,MouIdposition,null);
				viewStyle5.loadView(null);
				addViewToMainContentGallery(viewStyle5);
			}
		}
	
	/**
	 * contains must already hold an entry at crentposition. For example, with two classes and
	 * crentposition 2, get throws IndexOutOfBoundsException. Setting the flag stops net from
	 * requesting this page again, and the pager then jumps to it.
	 */
	public  void addViewToMainContent(BaseView newBaseView) {
		 if(contains.get(crentposition).getChildCount()>0){
			  contains.get(crentposition).removeAllViews();
		 }
		if (newBaseView != null && newBaseView.mainView != null) {
			contains.get(crentposition).addView(newBaseView.mainView,params);
		}
		isload.set(crentposition, true);
		mPager.setCurrentItem(crentposition);
	}
	
	/**
	 * The single list has no page flag, so nothing is marked as loaded here.
	 */
	public  void addViewToMainContentGallery(BaseView newBaseView) {
		 if(liner_contains.getChildCount()>0){
			 liner_contains.removeAllViews();
		 }
		if (newBaseView != null && newBaseView.mainView != null) {
			liner_contains.addView(newBaseView.mainView,params);
		}
	}
	
	/**
	 * The flag is read at crentposition, which onPageSelected has just set to position, so both
	 * refer to the same page.
	 */
	private void net(int position){
		if(!isload.get(crentposition)){
			final int pos = position;
			ProductListParser parser = new ProductListParser(moduleid,plist.get(position).getClassId(),"1","10");
			NetTool.netWork(new NetTaskResultInterface() {

				@Override
				public void netTaskResultInterface(BaseEntity myBaseEntity) {
					// Temporarily points crentposition at the requested page so the shared handler
					// writes into it, then restores it in case the user has moved to another tab
					// meanwhile.
					int current = crentposition;
					crentposition = pos;
					productNetTaskResultInterface.netTaskResultInterface(myBaseEntity);
					crentposition = current;
					// If nothing was added (a null result or an unmatched style), the flag is
					// cleared so a later selection of this page sends the request again.
					if(contains.get(pos).getChildCount()==0){
						isload.set(pos, false);
					}
				}
			}, parser, myProgressDialog, getActivity());
			// Flags the page as soon as the request is issued, so selecting it again does not send
			// a second request.
			isload.set(position, true);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	  private class MyPagerAdapter extends PagerAdapter {

	    	@Override
	        public int getCount() {
	            // There is one page per container, so the page count changes only when a loader
	            // adds containers and calls notifyDataSetChanged.
	            return contains.size();
	        }
	    	
	    	
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The same container object is added and returned, which is why isViewFromObject
				// compares by identity. destroyItem removes it without discarding it, so it can be
				// added again later.
				container.addView(contains.get(position), params);
				return contains.get(position);
			}
			
			@Override
	        public CharSequence getPageTitle(int position) {
				// Tab titles are the parent class names, index-aligned with contains.
				return plist == null ? "":plist.get(position).getClassName();
	        }
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

	        @Override
	        public boolean isViewFromObject(View view, Object object) {
	            return view == object;
	        }
	 }
	  
	  public boolean isFirst() {
	        // Both checks read the pager's current page. With no pages, isEnd compares the current
	        // item with -1 and returns false.
	        return mPager.getCurrentItem() == 0;
	    }

	    public boolean isEnd() {
	        return mPager.getCurrentItem() == contains.size() - 1;
	    }
	    
	    @Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Saves the shared menu data so onCreate can restore it into Info.mLeftAppInfoList
			// after recreation.
			outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		}
}
