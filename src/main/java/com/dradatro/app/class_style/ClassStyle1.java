/*
 * Shows the category rows of one module and opens a content fragment over them when a row is
 * tapped. The constructor only stores arguments and inflates mainView; loadView then runs
 * initView, which colours the ListView from the shared app colours, picks the parent or child
 * list, attaches ListAdapter and sets the click handler. A tap builds a fragment by fragmentType,
 * appends it to the host fragment's list and hides every listed fragment but the newest in one
 * back-stack transaction. colortitle and colorcontent are set in initView before ListAdapter draws
 * rows with them.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.MemBerFragment;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;
import com.dradatro.app.advancedA71021.fragment.ProductFragment;
import com.dradatro.app.advancedA71021.fragment.SupplyFragment;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.SlidingLayer;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 类(级)样式1
 * 
 *
 */
public class ClassStyle1 extends BaseView {
	/**
	 * Must be a FragmentActivity: onItemClick casts it to reach the support fragment manager and
	 * would throw ClassCastException otherwise.
	 */
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private ListView listView;
	public static String tag = "ClassStyle1";
	private SlidingLayer mSlidingLayer;
	private ListAdapter adapter;
	/**
	 * initView and onItemClick choose between these lists by the same rules, so a tapped position
	 * indexes the list the adapter shows.
	 */
	private List<PclassBean> plist,slist;
	private MiddleFragment fragment;
	
	private int colortitle,colorcontent;
	
	private MyProgressDialog myProgressDialog = null;
	/**
	 * ISImgText is replaced by the constructor; getView loads icons only when it differs from
	 * TEXTIMG.
	 */
	private int ISImgText =1,  TEXTIMG = 1, TEXT = 2;
	private int PARENT = 1,SON = 2;
	private int type = PARENT;//用来鉴别传过来的是子栏目还是父栏目  父栏目==1 子栏目==2
	private int modetype = 1;//用来鉴别是树形模式还是列表模式  树形==1列表==2
	
	private AppColorBean mAppColorBean;
	
	private String moduleid,classId;
	private int MouIdposition =0;
	 /**
	  * Compared with the codes 1 to 6 below in onItemClick to choose which fragment a tap opens.
	  */
	 private int fragmentType = 1;
	private int MemBerFragmentType =1;
	 private int NewsFragmentType =2;
	 private int SupplyFragmentType = 3;
	 private int ProductFragmentType = 4;
	 private int ImageFragmentType = 5;
	 private int ShopFragment = 6;
	 private AssetManager assetManager;
	/**
	 * Builds no rows; nothing is listed until loadView runs. A classid of "0" marks the top level
	 * for initView and the click handler.
	 */
	public ClassStyle1(String moduleid, Activity activity,String classid, List<PclassBean> plist,	List<PclassBean> slist,int type,int modetype,
			MiddleFragment fragment , int fragmentType ,int ISImgText, int MouIdposition) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.plist = plist;
		this.slist = slist;
		this.type = type;
		this.ISImgText = ISImgText;
		this.modetype = modetype;
		this.fragment = fragment;
		this.MouIdposition = MouIdposition;
		this.fragmentType = fragmentType;
		inflater = activity.getLayoutInflater();
		mainView = (LinearLayout)inflater.inflate(R.layout.style1, null);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		this.moduleid =moduleid;
		this.classId = classid;
		assetManager = activity.getAssets();
		
	}
	
	
	@Override
	public BaseView loadView(BaseEntity entity) {
		// Both branches only run initView, so the entity's contents are not read; each call
		// rebuilds the adapter and listener.
		if (entity != null) {
			initView();
		} else {
			initView();
		}
		return super.loadView(entity);
	}
	/**
	 * Example: "[12,34,56]" loses its brackets, splits on commas and yields red 12, green 34, blue
	 * 56. Spaces inside a part or fewer than three parts make parseInt or the array index throw.
	 */
	private int change2RGB(String bean){
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}
	/**
	 * 加载主页面
	 */
	private void initView() {
		// At the top level the host fragment joins its own list, so the loop in onItemClick hides
		// it once a child fragment opens.
		if (classId.equals("0")) {
			fragment.getList_fragment().add(fragment);
		}
		listView = (ListView)mainView.findViewById(R.id.listview);
		// Row backgrounds reuse Mod_bg, the list background colour.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		int color = change2RGB(mAppColorBean.getMod_bg());
		listView.setBackgroundColor(color);
		int colorline = change2RGB(mAppColorBean.getMod_line());
		colortitle = change2RGB(mAppColorBean.getMod_title());
		colorcontent = change2RGB(mAppColorBean.getMod_bg());
		listView.setDivider(new ColorDrawable(colorline));
		listView.setDividerHeight(1);
		// Tree mode (1) picks the list by type, list mode (2) by whether classId is "0"; any other
		// value leaves adapter unchanged, null on a first call.
		if (modetype == 1) {
			if (type == PARENT) {
			adapter = new ListAdapter(plist);}
			else if (type == SON) {
				adapter = new ListAdapter(slist);
			}
		}else if (modetype == 2) {
			if (classId.equals("0")) {
				adapter = new ListAdapter(plist);
			}else {
				adapter = new ListAdapter(slist);
			}
		}
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				//点击事件可以根据父列表还是子列别不同比如父列表的item事件前id
				position -= ((ListView) arg0).getHeaderViewsCount(); // XListView 的刷新头是第 0 项
				String mclassId ="";
				// Example: with one header, a tap on list position 3 arrives here as index 2.
				if (modetype == 1) {
					if (type == PARENT) {
						 mclassId = plist.get(position).getClassId();
					}else if (type == SON) {
						 mclassId = slist.get(position).getClassId();
					}
				}else if (modetype == 2) {
					if (classId.equals("0")) {
						 mclassId = plist.get(position).getClassId();
					}else {
						 mclassId = slist.get(position).getClassId();
					}
				}
				FragmentTransaction t = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
				//判断是哪个模块
				MiddleFragment newsFragment = null;
				 // Codes 1 to 6 open member, news, supply, product, image or shopping fragments,
				 // each given the category id, tapped index and MouIdposition.
				 if(fragmentType == MemBerFragmentType) {
					  newsFragment = new MemBerFragment(mclassId,position,MouIdposition);
				 }else if (fragmentType == NewsFragmentType) {
					  newsFragment = new NewsFragment(mclassId,position,MouIdposition);
				 }else if (fragmentType == SupplyFragmentType) {
					 newsFragment = new SupplyFragment(mclassId,position,MouIdposition);
				 }else if (fragmentType == ProductFragmentType) {
					 newsFragment = new ProductFragment(mclassId,position,MouIdposition);
				 }else if (fragmentType == ImageFragmentType) {
					 newsFragment = new ImageFragment(mclassId,position,MouIdposition);
				 }else if (fragmentType == ShopFragment) {
					 newsFragment = new ShoppingFragment(mclassId,position,MouIdposition);
				 }
                // add keeps earlier fragments in center_frame, so the loop below must hide them;
                // the back-stack entry lets Back undo the transaction.
                t.add(R.id.center_frame, newsFragment);
                t.addToBackStack(tag);
                
                fragment.getList_fragment().add(newsFragment);
                
                // Example: with host, A and new B listed (size 3), indexes 0 and 1 are hidden and
                // 2 is shown.
                for (int i = 0; i < fragment.getList_fragment().size(); i++) {
                	if (i != fragment.getList_fragment().size()-1) {
						t.hide(fragment
								.getList_fragment().get(i));
					}else {
						t.show(fragment
								.getList_fragment().get(i));
					}
				}
                t.commit();
			}
		});
	}

	
	

	
	
	private void initData(BaseEntity entity) {
		
	}
	/**
	 * 查询数据
	 */
	private void getNetData() {
		ClassParser parser = new ClassParser(moduleid, classId, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface,  parser,myProgressDialog,  activity);
	}
	/**
	 * 网络数据返回后的回调
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A non-null result rebuilds the view and refreshes the adapter; the progress dialog
			// closes in every case.
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
				if (null != adapter) {
					adapter.notifyDataSetChanged();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	
	/**
	 * A null list counts as empty; getItem returns the position, not the bean.
	 */
	class ListAdapter extends BaseAdapter{
		List<PclassBean> list;
		public ListAdapter(List<PclassBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return null == list ? 0 : list.size();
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
			
			
			// convertView is ignored, so a new row is inflated on every call.
			View view = View.inflate(activity, R.layout.news_list_item, null);
			 LinearLayout ll_memeber = (LinearLayout) view.findViewById(R.id.ll_memeber);
			 //设置背景颜色
			 ll_memeber.setBackgroundColor(colorcontent);
			TextView title = (TextView)view.findViewById(R.id.extitle);
			title.setText(list.get(position).getClassName());
			title.setTextColor(colortitle);
			ImageView img = (ImageView)view.findViewById(R.id.img);
			ImageView view1 = (ImageView)view.findViewById(R.id.img_2);
			
			// Icons come from assets images/ plus the icon name, skipped when ISImgText equals
			// TEXTIMG or the name is "0"; on IOException the row shows no icon.
			if (ISImgText !=TEXTIMG &&
					!list.get(position).getIcon().equals("0")) {
				try {
					InputStream inputStream  = assetManager.open("images/"+list.get(position).getIcon());
					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					img.setBackgroundDrawable(drawable);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return view;
		}
		
	}
}
