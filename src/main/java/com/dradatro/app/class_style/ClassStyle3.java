/*
 * Builds a scrolling list of category entries for one module, filled from parent or child category
 * lists handed in by the caller, with background colors taken from the app's color settings. The
 * constructor inflates the layout and creates the adapter; loadView then attaches an optional
 * banner header, the adapter and a click handler. A tap maps the list position back to a category
 * id, stored in mclassId. Most modules then push a new MiddleFragment subclass onto the center
 * frame. For the image module, net() first fetches that category, and its callback reads mclassId
 * and newPosition to choose between a fragment and ImageInfoActivity.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.ImageInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.MemBerFragment;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;
import com.dradatro.app.advancedA71021.fragment.ProductFragment;
import com.dradatro.app.advancedA71021.fragment.SupplyFragment;
import com.dradatro.app.advancedA71021.libs.PLA_AdapterView;
import com.dradatro.app.advancedA71021.libs.PbXListView;
import com.dradatro.app.advancedA71021.libs.ScaleImageView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.parser.ImageListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;

import java.util.List;

public class ClassStyle3 extends BaseView implements PbXListView.IXListViewListener {
	private String moduleid;
	private String classId;
	private Activity activity = null;
	private LayoutInflater inflater = null;
	
	private MyProgressDialog  myProgressDialog = null;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	public static String tag="ClassStyle1";
	private int PARENT =1;
	private int SON = 2;
	/**
	 * In TOPBAR mode this picks the list: PARENT reads plist, SON reads slist. The other modes
	 * ignore it and choose by classId instead.
	 */
	private int type=PARENT;
	private int TOPBAR = 1;
	private int UNTOPBAR= 2;
	private int UNTOPBAR_AD= 3;
	private int newPosition;
	private int MouIdposition = 0;
	/**
	 * One of TOPBAR, UNTOPBAR or UNTOPBAR_AD. It decides which list feeds the adapter and how many
	 * leading rows a click position must skip.
	 */
	private int modetype = TOPBAR;
	private MiddleFragment fragment;
	/**
	 * Matched against the *FragmentType codes 1 to 6 below to choose which fragment class a click
	 * opens. Code 5 (image) goes through net() first.
	 */
	private int fragmentType = 1;
	private int MemBerFragmentType=1;
	private int NewsFragmentType=2;
	private int SupplyFragmentType=3;
	private int ProductFragmentType=4;
	private int ImageFragmentType=5;
	private int ShopFragment=6;
	private PbXListView listview_mAdapterView = null;
	private  StaggeredAdapter mAdapter = null;
	private AppColorBean mAppColorBean;	
	private List<BannerListBean> list_binner;
	private MyImagViewPager mMyImagViewPager_view;
	/**
	 * Category id of the most recent click. It is written by the click handler and read later by
	 * net() and its callback, so a second tap before the response arrives replaces it.
	 */
	String mclassId="";
	
	/**
	 * Inflates the layout and colors its container and list from Info's color bean. It wires this
	 * object as the list's refresh and load-more listener and creates the adapter and the banner
	 * pager once. Nothing is attached to the list until loadView runs initView.
	 */
	public ClassStyle3(String moduleid,Activity activity,String classId,List<PclassBean> plist,List<PclassBean> slist,
			int type,int modetype,MiddleFragment fragment,int fragmentType,int MouIdposition,List<BannerListBean> list_binner) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.plist = plist;
		this.slist = slist;
		this.type=type;
		this.modetype=modetype;
		this.MouIdposition=MouIdposition;
		this.fragment=fragment;
		this.fragmentType=fragmentType;
		this.list_binner=list_binner;
		
		mainView = (LinearLayout)inflater.inflate(R.layout.act_pull_to_refresh_sample, null);
		LinearLayout pull_all=(LinearLayout) mainView.findViewById(R.id.pull_all);
		
		mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		int color=change2RGB(mAppColorBean.getMod_bg());
		pull_all.setBackgroundColor(color);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		
		listview_mAdapterView=(PbXListView) mainView.findViewById(R.id.list);
		
		listview_mAdapterView.setPullLoadEnable(true);
		listview_mAdapterView.setXListViewListener(this);
		mAdapter = new StaggeredAdapter(activity,listview_mAdapterView);
		
		// Inflated here but added as a list header only in initView, and only when banners exist
		// in UNTOPBAR_AD mode.
		mMyImagViewPager_view=(MyImagViewPager) inflater.inflate(R.layout.my_view_pager, null);
		listview_mAdapterView.setBackgroundColor(color);
	}
	
	/**
	 * Expects text like "[12,34,56]": the brackets are stripped, the rest is split on commas and
	 * the first three parts are parsed, giving Color.rgb(12,34,56). Spaces around a number make
	 * parseInt throw NumberFormatException, and fewer than three parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int change2RGB(String bean)
	{
		bean=bean.replace("[", "");
		 bean=bean.replace("]", "");
		 String[] arry_String=bean.split(",");
		int r=Integer.parseInt(arry_String[0]);
		int g=Integer.parseInt(arry_String[1]);
		int b=Integer.parseInt(arry_String[2]);
		int color = Color.rgb(r,g,b);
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
	private void initView(){
		
		// The banner header is added before the adapter is set. This puts one more row ahead of
		// the first category, which the UNTOPBAR_AD branch of the click handler subtracts.
		if(list_binner!=null&&list_binner.size()>0&&modetype==UNTOPBAR_AD){//顶部无栏,有广告
			listview_mAdapterView.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_binner);
		}
		listview_mAdapterView.setAdapter(mAdapter);
		
		listview_mAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
                    long id) {
            	
            	// The click handler treats one leading row as coming before the first entry, and
            	// two when the banner header is present. Example: in UNTOPBAR_AD with banners,
            	// position 3 becomes index 1, the second entry of plist when classId is "0".
            	int crentposition=position;
            	if(modetype == TOPBAR){//顶部栏
        			crentposition=position-1;
        			if(type==PARENT){
        				mclassId=plist.get( crentposition).getClassId();
        			}else if(type==SON){
        				mclassId=slist.get( crentposition).getClassId();
        			}
        		
        		
        	}else if(modetype == UNTOPBAR){//顶部无栏
        			crentposition=position-1;
        			
        			// Outside TOPBAR mode, classId "0" means the top level is shown, so plist
        			// holds the rows. Any other id reads slist.
        			if(classId.equals("0")){
        				mclassId= plist.get( crentposition).getClassId();
        			}else{
        				mclassId= slist.get( crentposition).getClassId();
        			}
        		
        			
        	}else if(modetype == UNTOPBAR_AD){//顶部无栏,有广告
        		if(list_binner!=null&&list_binner.size()>0){
        		     crentposition = position - 2;
        		}else{
        		     crentposition = position - 1;
        		}
    			if(classId.equals("0")){
    				mclassId= plist.get( crentposition).getClassId();
    			}else{
    				mclassId= slist.get( crentposition).getClassId();
    			}
    		
    		}
            	
            	// Saved for productNetTaskResultInterface, which derives its own index as
            	// newPosition minus one.
            	newPosition=position;
            	
            	// Image categories first request the clicked category's data. The response decides
            	// between a nested fragment and an activity, so no fragment is built here.
            	if(fragmentType==ImageFragmentType){
            		//判断有几级分类，打开形式各有不同。
            		net();
            		return;
            		
            	}
            		
     			FragmentTransaction  t= ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction() ;
     			//判断选中fragment,就是前面底部对应的fragment
     			MiddleFragment  newsFragment=null;
     			if(fragmentType==MemBerFragmentType){//会员类fragment以便打开细类信息
     				 newsFragment =  new MemBerFragment (mclassId,crentposition,MouIdposition);
     			}else if(fragmentType==NewsFragmentType) {//新闻类fragment，以便打开细类信息
     				 newsFragment =  new NewsFragment (mclassId,crentposition,MouIdposition);
     			}else if(fragmentType==SupplyFragmentType) {//供需类fragment以便打开细类信息
     				 newsFragment =  new SupplyFragment (mclassId,crentposition,MouIdposition);
     			}else if(fragmentType==ProductFragmentType) {//产品类fragment以便打开细类信息
     				 newsFragment =  new ProductFragment (mclassId,crentposition,MouIdposition);
     			}else if(fragmentType==ImageFragmentType) {//图片类fragment以便打开细类信息
     				 newsFragment =  new ImageFragment (mclassId,crentposition,MouIdposition);
     			}else if(fragmentType==ShopFragment) {//商城类fragment以便打开细类信息
     				 newsFragment =  new ShoppingFragment(mclassId,crentposition,MouIdposition);
     			}
     			// The new fragment is appended to the parent's shared list before the loop, so it
     			// is the last element. The loop hides every earlier one and shows only this one.
     			// The back-stack entry uses tag.
     			t.add(R.id.center_frame, newsFragment);
     			t.addToBackStack(tag);
     	    	fragment.getList_fragment().add(newsFragment);
     			for(int i=0;i<fragment.getList_fragment().size();i++){
     				if(i!=fragment.getList_fragment().size()-1){
     					t.hide(fragment.getList_fragment().get(i));
     				}else{
     					t.show(fragment.getList_fragment().get(i));
     				}
     			}
     			t.commit();
            		
        	        
            }
        });
	}
	
	private void initData(BaseEntity entity) {
	}
	
	/**
	 * Adapter over plist or slist, chosen by the same mode, type and classId rules as the click
	 * handler. It has no data of its own, so changing those lists and notifying it is what changes
	 * the rows.
	 */
	public class StaggeredAdapter extends BaseAdapter{

	    private Context mContext;

	    public StaggeredAdapter(Context context,PbXListView xListView) {

	        this.mContext = context;
	    }
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// If modetype matches none of the three modes, this stays null.
			PclassBean duitangInfo=null;
        	if(modetype == TOPBAR){//顶部栏
        		
    			if(type==PARENT){
    			  duitangInfo=plist.get( position);
    			}else if(type==SON){
    			  duitangInfo=slist.get( position);
    			}
    		
    		
    	}else if(modetype == UNTOPBAR){//顶部无栏
                 	if(classId.equals("0")){
                 				duitangInfo= plist.get( position);
                 			}else{
                 				duitangInfo= slist.get( position);
                 			}
                 		
                 			
                 	}else if(modetype == UNTOPBAR_AD){//顶部无栏,有广告    		
                 			if(classId.equals("0")){
                 				duitangInfo= plist.get( position);
                 			}else{
                 				duitangInfo= slist.get( position);
                 			}
               		
                 		}
        	ViewHolder holder = null;
			// A row view is inflated only when none is recycled. The ViewHolder is stored as its
			// tag, and the price, bottom bar and discount views are hidden once here, so they stay
			// hidden when the view is reused.
			if(convertView==null){
				convertView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list, null);
				 holder= new ViewHolder();
				 	holder.imageView=(ScaleImageView) convertView.findViewById(R.id.news_pic);
					holder.contentView=(TextView) convertView.findViewById(R.id.news_title);	
					holder.join_person=(TextView) convertView.findViewById(R.id.join_person);
					convertView.setTag(holder);//绑定ViewHolder对象
					holder.timeView=(TextView) convertView.findViewById(R.id.left_time);
					holder.textView_price=(TextView) convertView.findViewById(R.id.news_price);
					holder.bottom=(RelativeLayout) convertView.findViewById(R.id.bottom);
					holder.taobao_tuan_item_discount=(TextView) convertView.findViewById(R.id.taobao_tuan_item_discount);
					
					holder.textView_price.setVisibility(View.GONE);
					holder.bottom.setVisibility(View.GONE);
					holder.taobao_tuan_item_discount.setVisibility(View.GONE);
			}	
			 holder=(ViewHolder) convertView.getTag();
			 
			 // Width and height arrive as strings and are parsed before the image loads, so the
			 // ScaleImageView gets its dimensions up front. A non-numeric value throws
			 // NumberFormatException.
			 holder.imageView.setImageWidth(Integer.parseInt(duitangInfo.getImgWidth()));
			 holder.imageView.setImageHeight(Integer.parseInt(duitangInfo.getImgHeight()));
			 holder.contentView.setText(duitangInfo.getClassName());//赋值
			 
			 holder.join_person.setText(duitangInfo.getPersonTime());
			 holder.timeView.setText(duitangInfo.getRemainingTime());
			 
			 UtilsTool.imageload(mContext, holder.imageView, duitangInfo.getImage());
			 
			return convertView;
		}
	

	@Override
		public int getCount() {
			// In TOPBAR mode any type other than PARENT counts slist. In the other modes classId
			// "0" counts plist. A null list counts as zero rows.
			if(modetype == TOPBAR){//顶部栏
	    		
				if(type==PARENT){
					 return plist==null ? 0 : plist.size();
				}else{
					return slist==null ? 0 : slist.size();
				}
	    		
	    	}else{
	    		if(classId.equals("0")){
					 return plist==null ? 0 : plist.size();
				}else{
					 return slist==null ? 0 : slist.size();
				}
	    	}
		}

		@Override
		public Object getItem(int position) {
			// Outside TOPBAR mode this branch returns the list size as an Integer, not a
			// PclassBean.
			if(modetype == TOPBAR){//顶部栏
	    		
				if(type==PARENT){
					 return plist.get(position) ;
				}else{
					return slist.get(position);
				}
	    		
	    	}else{
	    		if(classId.equals("0")){
					 return  (plist==null ? 0 : plist.size());
				}else{
					 return (slist==null ? 0 : slist.size());
				}
	    	}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		class ViewHolder{
		 ScaleImageView imageView;
		 TextView contentView;
		 TextView join_person;
		 TextView timeView;
		 TextView textView_price;
		 TextView taobao_tuan_item_discount;
		 RelativeLayout bottom;
		}

	    /**
	     * Appends to plist or slist chosen by type alone, whatever modetype or classId is.
	     */
	    public void addItemLast(List<PclassBean> datas) {
	    	if(type==PARENT){
	    		plist.addAll(datas);
	    	}else{
	    		slist.addAll(datas);
	    	}
	        
	    }

	    /**
	     * Each item is inserted at index 0 in turn, so the batch ends up reversed at the top:
	     * adding [a, b] gives b, a, then the old rows.
	     */
	    public void addItemTop(List<PclassBean> datas) {
	        for (PclassBean info : datas) {
	        	if(type==PARENT){
	        		plist.add(0, info);
		    	}else{
		    		slist.add(0, info);
		    	}
	            
	        }
	    }
	}

	/**
	 * Requests page "1" with at most "10" entries for this module and classId. The result goes to
	 * newsNetTaskResultInterface, which reloads the view.
	 */
	private void getNetData() {
		ClassParser parser = new ClassParser(moduleid,classId,"1","10");//第一个1代表请求第一页数据，第二个参数代表每页最多显示条数
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
	}
	
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
			

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The dialog is closed whether or not an entity came back.
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	
	/**
	 * Fetches the category id saved by the last click, not the one this view was built with. The
	 * response is handled by productNetTaskResultInterface.
	 */
	private void net() {
	
		
		ImageListParser parser = new ImageListParser(moduleid,mclassId,"1","10");//第一个1代表请求第一页数据，第二个参数代表每页最多显示条数
		NetTool.netWork(productNetTaskResultInterface, parser, myProgressDialog, activity);
	}
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {
		

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Casts the response to ClassBeanList.
			if (myBaseEntity != null) {


				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<PclassBean> plist_other = bean.getPclass();//父类
				List<PclassBean> slist_other = bean.getSclass();//子类
					// A fragment is pushed only when both the parent and child lists in the
					// response are non-empty. Otherwise, including when the parent list is null or
					// empty, ImageInfoActivity opens with the clicked classId and moduleid.
					if(plist_other!=null&& plist_other.size()>0){// fragement切换
					
						
						if(slist_other!=null&& slist_other.size()>0){
						
				 			// Same rule as the click handler: the new fragment is appended to the
				 			// shared list, every earlier fragment is hidden and only this one is
				 			// shown. The index passed is newPosition minus one, worked out from
				 			// the saved click position.
				 			FragmentTransaction  t= ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction() ;
				 			//判断选中fragment,就是前面底部对应的fragment
				 			MiddleFragment  newsFragment=null;
				 			
				 			
				 			
				 			if(fragmentType==MemBerFragmentType){//会员类fragment以便打开细类信息
				 				 newsFragment =  new MemBerFragment (mclassId,newPosition-1,MouIdposition);
				 			
				 			}else if(fragmentType==NewsFragmentType) {//新闻类fragment，以便打开细类信息
				 			
				 			
				 			  newsFragment =  new NewsFragment (mclassId,newPosition-1,MouIdposition);
				 			}else if(fragmentType==SupplyFragmentType) {//供需类fragment以便打开细类信息
				 			
				 			  newsFragment =  new SupplyFragment (mclassId,newPosition-1,MouIdposition);
				 			}else if(fragmentType==ProductFragmentType) {//产品类fragment以便打开细类信息
				 			
				 			  newsFragment =  new ProductFragment (mclassId,newPosition-1,MouIdposition);
				 			}else if(fragmentType==ImageFragmentType) {//图片类fragment以便打开细类信息
				 			
				 			  newsFragment =  new ImageFragment (mclassId,newPosition-1,MouIdposition);
				 			}
				 			t.add(R.id.center_frame, newsFragment);
				 			t.addToBackStack(tag);
				 	    	fragment.getList_fragment().add(newsFragment);
				 			for(int i=0;i<fragment.getList_fragment().size();i++){
				 				if(i!=fragment.getList_fragment().size()-1){
				 					t.hide(fragment.getList_fragment().get(i));
				 				}else{
				 					t.show(fragment.getList_fragment().get(i));
				 				}
				 			}
				 			t.commit();
					}else{
								
									Intent intent=new Intent(activity, ImageInfoActivity.class);
			    					intent.putExtra("classId", mclassId);
			    					intent.putExtra("moduleid", moduleid);
			    					activity.startActivity(intent);
			
					}
					
				}else{//界面切换
	  					
	  						Intent intent=new Intent(activity, ImageInfoActivity.class);
	    					intent.putExtra("classId", mclassId);
	    					intent.putExtra("moduleid", moduleid);
	    					activity.startActivity(intent);
	
					}
			
			}
			myProgressDialog.closeProgressDialog();
		}
	};


	
	
	@Override
	public void onRefresh() {
		// Both callbacks stop the list's indicators at once without requesting data, so
		// pull-to-refresh and load-more show no new rows.
		listview_mAdapterView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		listview_mAdapterView.stopLoadMore();
	}
}
