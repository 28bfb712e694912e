/*
 * Shows a module's category list, using either the parent or the child class beans. Tapping a
 * category pushes a new content fragment for that class into center_frame. The host
 * MiddleFragment's fragment list records the stack. Every fragment in that list is hidden except
 * the last one, which is shown. Row and divider colors come from the shared app color scheme.
 * Which list is shown and indexed depends on modetype together with either type or classId.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.MemBerListFragment;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;
import com.dradatro.app.advancedA71021.fragment.ProductFragment;
import com.dradatro.app.advancedA71021.fragment.SupplyFragment;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MemberListClassStyle1 extends BaseView {
	public static String tag = "ClassStyle1";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private AppColorBean mAppColorBean;
	private MyProgressDialog myProgressDialog = null;
	private int ISImgText = 1;
	private XListView listView;
	private ClassBeanList list;
	private int color;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	private int PARENT = 1;
	private int SON = 2;
	private int type = 1;
	private int modetype = 1;
	private int fragmentType = 1;
	private String moduleid;
	private String classId;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private ListAdapter adapter;
	/**
	 * Passed on unchanged to every content fragment created on click.
	 */
	private int MouIdposition = 0;
	private String MemberId;
	private MiddleFragment fragment;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int SupplyFragmentType = 3;
	private int ProductFragmentType = 4;
	private int ImageFragmentType = 5;
	private int MemberListFragmentType = 6;
	public MemberListClassStyle1(String moduleid, Activity activity, String classId,
			List<PclassBean> plist, List<PclassBean> slist, int type,
			int modetype, MiddleFragment fragment,int fragmentType,
			int ISImgText, int MouIdposition,String MemberId) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.plist = plist;
		this.slist = slist;
		this.type = type;
		this.ISImgText = ISImgText;
		this.modetype = modetype;
		this.MemberId=MemberId;
		this.fragment=fragment;
		this.MouIdposition=MouIdposition;
		this.fragmentType=fragmentType;
		inflater = activity.getLayoutInflater();
		mainView = (LinearLayout) inflater.inflate(R.layout.style1, null);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;

	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		if (entity != null) {
			initData(entity);
			initView();
		} else {

			initView();
		}
		// As in the other styles, each call runs initView again, which replaces the adapter and
		// the click listener.
		return super.loadView(entity);

	}

	// parses a color string of the form "[r,g,b]"
	private int change2RGB(String bean) {
		// For example "[200,10,0]" gives Color.rgb(200,10,0); a missing component or a non-numeric
		// part throws.
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	private void initView() {
		// For the top-level class ("0"), the host fragment joins the stack list so it is hidden
		// when a child is pushed; each initView call adds it again.
		if (classId.equals("0")) {
			fragment.getList_fragment().add(fragment);
		}
		listView = (XListView) mainView.findViewById(R.id.listview);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// Stored in a field because every adapter row reads it for its background; it is set here,
		// before the adapter is attached.
		color =change2RGB(mAppColorBean.getMod_bg());
	     int colorline =change2RGB(mAppColorBean.getMod_line());
	     listView.setDivider(new ColorDrawable(colorline));
	     listView.setDividerHeight(1);

		// With modetype 1, type PARENT uses plist and SON uses slist. With modetype 2, classId "0"
		// uses plist and any other uses slist. Any other combination leaves adapter null.
		if (modetype == 1) {
			if (type == PARENT) {
				adapter = new ListAdapter(plist);
			} else if (type == SON) {
				adapter = new ListAdapter(slist);
			}
		}else if (modetype == 2) {
			if (classId.equals("0")){
				adapter = new ListAdapter(plist);
			}else{
				adapter = new ListAdapter(slist);
			}
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				String mclassId="";
				// Header rows give a negative index after this subtraction, so taps on them are
				// ignored.
				position = position - listView.getHeaderViewsCount();
				if (position < 0) {
					return;
				}
				// Mirrors the choice made in initView, so the index refers to the same list that
				// is on screen.
				if (modetype == 1) {
					if (type == PARENT) {
						mclassId = plist.get(position).getClassId();
					} else if (type == SON) {
						mclassId = slist.get(position).getClassId();
					}
				}else if (modetype == 2) {
					if (classId.equals("0")){
						mclassId =plist.get(position).getClassId();
					}else{
						mclassId = slist.get(position).getClassId();
					}
				}
				FragmentTransaction transaction = ((FragmentActivity) activity)
						.getSupportFragmentManager().beginTransaction();
				MiddleFragment newsFragment = null;
				// Only types 2 to 6 create a fragment here; type 6 also passes MemberId.
				if(fragmentType==MemberListFragmentType){					
					newsFragment = new MemBerListFragment(mclassId,position,MouIdposition,MemberId);
				}else if(fragmentType==NewsFragmentType){					
					newsFragment = new NewsFragment(mclassId,position,MouIdposition);
				}else if(fragmentType==SupplyFragmentType){
					newsFragment = new SupplyFragment(mclassId,position,MouIdposition);
				}else if(fragmentType==ProductFragmentType){
					newsFragment = new ProductFragment(mclassId,position,MouIdposition);
				}else if(fragmentType==ImageFragmentType){
					newsFragment = new ImageFragment(mclassId,position,MouIdposition);
				}
				transaction.add(R.id.center_frame, newsFragment);
				// The tag marks this back-stack entry, so Back pops the whole add/hide/show
				// transaction.
				transaction.addToBackStack(tag);
				// It is appended before the loop, so it is the last element and the only one
				// shown. For example, with [host, A], adding B hides host and A and shows B.
				fragment.getList_fragment().add(newsFragment);
				// only the newest fragment stays visible
				for (int i = 0; i < fragment.getList_fragment().size(); i++) {
					if (i != fragment.getList_fragment().size() - 1) {
						transaction.hide((Fragment) fragment.getList_fragment().get(i));
					} else {
						transaction.show((Fragment) fragment.getList_fragment().get(i));
					}
				}

				transaction.commit();

			}
		});
	}

	private void initData(BaseEntity entity) {
		// Casts without checking; an entity that is not a ClassBeanList throws ClassCastException.
		list = (ClassBeanList) entity;

	}

	private void getNetData() {

		// Always requests page "1" with 10 items for this module and class.
		ClassParser parser = new ClassParser(moduleid, classId, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	/**
	 * 获取网络数据
	 */

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {
				// loadView rebuilds the adapter from plist or slist, not from the reply; notify
				// then redraws that adapter.
				loadView(myBaseEntity);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Wraps whichever of plist or slist initView chose, and reads it by position.
	 */
	class ListAdapter extends BaseAdapter {
		List<PclassBean> list;

		public ListAdapter(List<PclassBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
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
			// A new row is inflated on every call, and convertView is not reused.
			View view = View.inflate(activity, R.layout.news_list_item, null);
			TextView title = (TextView) view.findViewById(R.id.extitle);
			LinearLayout ll_memeber=(LinearLayout) view.findViewById(R.id.ll_memeber);
			ll_memeber.setBackgroundColor(color);
			title.setText(list.get(position).getClassName());
			 // The title color is parsed again for each row from the shared color scheme.
			 int colortitle =change2RGB(mAppColorBean.getMod_title());
		     title.setTextColor(colortitle);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
			// In TEXTIMG mode the icon value goes to UtilsTool.imageload. Otherwise it is a file
			// name under the assets folder "images/".
			if (ISImgText == TEXTIMG) {
				UtilsTool.imageload(activity, img, list.get(position).getIcon());
			} else {
				img_2.setVisibility(View.VISIBLE);
				try {
					InputStream inputStream = activity.getAssets().open(
							"images/" + list.get(position).getIcon());
					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					img_2.setBackgroundDrawable(drawable);
					img.setVisibility(View.GONE);
				} catch (IOException e) {
					// If the asset cannot be opened, img stays visible and img_2 is shown with no
					// background.
					e.printStackTrace();
				}

			}
			return view;
		}
	}
}
