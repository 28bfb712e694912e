/*
 * Shows a two-level class menu: a main ListView of classes and a right-hand SlidingLayer of
 * sub-classes, both coloured from the app colour settings held in Info. Tapping a main row records
 * and highlights that row, then requests the class's children through getNetData. The response
 * callback either fills and toggles the sliding layer when the response has sub-classes, or opens
 * a content fragment at once when it has only parent classes. Tapping a sub-class row also opens a
 * content fragment; each one is added to center_frame, pushed on the back stack and appended to
 * the host MiddleFragment's list, and every earlier entry in that list is hidden. loadView must
 * run first, since initView builds the lists, adapters and listeners that taps and responses use.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.res.AssetManager;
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
import android.widget.FrameLayout;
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
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.SlidingLayer;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.bean.MainShoppingBean;
import com.dradatro.shopping.parser.MainShopListParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ClassStyle6 extends BaseView {
	/**
	 * Name given to each back-stack entry this view pushes when it opens a content fragment.
	 */
	public static String tag="ClassStyle1";
	
	private Activity activity = null;
	private LayoutInflater inflater = null;

	private MyProgressDialog myProgressDialog = null;
	/**
	 * Compared against TEXTIMG (1) in both adapters: rows load an icon image only when this
	 * differs from 1.
	 */
	private int ISImgText = 1;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	private int PARENT = 1;
	private int SON = 2;
	private int type = 1;
	/**
	 * Only the value 2 is handled: adapters are created and class ids are read from the lists only
	 * in that mode.
	 */
	private int modetype = 1;
	/**
	 * Passed unchanged as the last argument to every content fragment this view creates.
	 */
	private int MouIdposition = 0;
	/**
	 * Chooses which fragment a tap opens: 1 member, 2 news, 3 supply, 4 product, 5 image, 6
	 * shopping, matching the type fields below.
	 */
	private int fragmentType=1;
	private String moduleid;
	private String classId;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType=2;
	private int SupplyFragmentType=3;
	private int ProductFragmentType=4;
	private int ImageFragmentType=5;
	private int ShopFragment=6;
	/**
	 * Row last tapped in the main list; -1 means none yet. Read by ListAdapter for highlighting
	 * and by the network callback to build the fragment.
	 */
	private int listview_position = -1;
	

	private SlidingLayer mSlidingLayer;
	private ListView listView;
	private ListView listview_slidinglayer;
	private View view;

	/**
	 * Class lists passed in by the caller; plist feeds the main list when classId is "0", slist
	 * otherwise.
	 */
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	/**
	 * Parent and sub-class lists from the latest network response; slist_2 backs the sliding layer
	 * and its taps.
	 */
	private List<PclassBean> plist_2;
	private List<PclassBean> slist_2;

	private AppColorBean mAppColorBean;
	private int colortitle;
	private int colorcontent;

	private ListAdapter adapter;
	private ListAdapter_2 adapter_slidinglayer;
	private MiddleFragment fragment;
	private AssetManager assetManager;

	public ClassStyle6(String moduleid, Activity activity, String classId,
			List<PclassBean> plist, List<PclassBean> slist, int type,
			int modetype, MiddleFragment fragment, int fragmentType,
			int ISImgText, int MouIdposition) {
		
		this.activity = activity;
		inflater = this.activity.getLayoutInflater();
		this.plist = plist;
		this.slist = slist;
		this.type = type;
		this.ISImgText = ISImgText;

		this.modetype = modetype;
		this.fragment = fragment;
		this.MouIdposition = MouIdposition;
		this.fragmentType=fragmentType;
		inflater = this.activity.getLayoutInflater();
		// mainView is the field inherited from BaseView; style6_p holds the main list and the
		// sliding layer that initView looks up.
		mainView = (FrameLayout) inflater.inflate(R.layout.style6_p, null);

		// One dialog reused for every request; the network callback closes it.
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		assetManager=activity.getAssets();
	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		// Both branches build the same views, so the entity only reaches the superclass call.
		if (entity != null) {
			initView();
		} else {
			initView();
		}
		return super.loadView(entity);
	}

	/**
	 * Turns a colour string such as "[12,34,56]" into Color.rgb(12, 34, 56): brackets are
	 * stripped, then the text is split on commas. Fewer than three parts or a non-number throws.
	 */
	private int change2RGB(final String bean) {
		final String[] str = bean.replace("[", "").replace("]", "").split(",");
		final int r = Integer.parseInt(str[0]);
		final int g = Integer.parseInt(str[1]);
		final int b = Integer.parseInt(str[2]);
		final int color = Color.rgb(r, g, b);
		return color;
	}

	private void initView() {
		// mod_bg sets the list and row backgrounds, mod_line the dividers and mod_title the row
		// text.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		final int color = change2RGB(mAppColorBean.getMod_bg());
		final int colorline = change2RGB(mAppColorBean.getMod_line());
		colortitle = change2RGB(mAppColorBean.getMod_title());
		colorcontent = change2RGB(mAppColorBean.getMod_bg());
		// For the top-level class the host fragment goes into its own list, so it is hidden like
		// any other entry when a content fragment is shown.
		if (classId.equals("0")) {
			fragment.getList_fragment().add(fragment);
		}
		listView = (ListView) mainView.findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(colorline));
		listView.setDividerHeight(1);
		listView.setBackgroundColor(color);

		mSlidingLayer = (SlidingLayer) mainView
				.findViewById(R.id.right_sliding_layer);
		mSlidingLayer.setVisibility(View.VISIBLE);

		// Sub-class panel; it is only placed into the sliding layer once a response with
		// sub-classes arrives.
		view = (LinearLayout) inflater.inflate(R.layout.style6, null);
		listview_slidinglayer = (ListView) view
				.findViewById(R.id.listview_slidinglayer);
		listview_slidinglayer.setDivider(new ColorDrawable(colorline));
		listview_slidinglayer.setDividerHeight(1);
		view.setBackgroundColor(activity.getResources().getColor(
				R.color.detail_bg));
		listview_slidinglayer.setBackgroundColor(activity.getResources()
				.getColor(R.color.detail_bg));

		// slist_2 is still unset here, so the sliding adapter starts empty until the callback
		// calls setData.
		if (modetype == 2) {
			if (classId.equals("0")) {
				adapter = new ListAdapter(plist);
				adapter_slidinglayer = new ListAdapter_2(slist_2);
			} else {
				adapter = new ListAdapter(slist);
				adapter_slidinglayer = new ListAdapter_2(slist_2);
			}
		}
		listView.setAdapter(adapter);
		listview_slidinglayer.setAdapter(adapter_slidinglayer);
		listview_slidinglayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
					final int position, final long id) {
				// Stays empty unless modetype is 2; the id comes from the sub-classes of the
				// latest response, at the tapped position.
				String mclassId = "";
				if (modetype == 2) {
					mclassId = slist_2.get(position).getClassId();

				}
				final FragmentTransaction t = ((FragmentActivity) activity)
						.getSupportFragmentManager().beginTransaction();
				MiddleFragment newsFragment = null;
				if (fragmentType == MemBerFragmentType) {
					newsFragment = new MemBerFragment(mclassId, position,
							MouIdposition);
				} else if (fragmentType == NewsFragmentType) {
					newsFragment = new NewsFragment(mclassId, position,
							MouIdposition);
				} else if (fragmentType == SupplyFragmentType) {
					newsFragment = new SupplyFragment(mclassId, position,
							MouIdposition);
				} else if(fragmentType==ProductFragmentType) {
					newsFragment = new ProductFragment(mclassId, position,
							MouIdposition);
				}else if(fragmentType==ImageFragmentType) {
					newsFragment = new ImageFragment(mclassId, position,
							MouIdposition);
				}else if(fragmentType==ShopFragment){
					newsFragment = new ShoppingFragment(mclassId, position,
							MouIdposition);
				}
				// The transaction adds the fragment, records a back-stack entry, then hides or
				// shows list entries before one commit, so all of it applies together.
				t.add(R.id.center_frame, newsFragment);
				t.addToBackStack(tag);
				// With the list [host, A], tapping adds B and the loop below hides host and A and
				// shows B.
				fragment.getList_fragment().add(newsFragment);
				// only the newly added fragment stays visible
				for (int i = 0; i < fragment.getList_fragment().size(); i++) {
					if (i != fragment.getList_fragment().size() - 1) {
						t.hide((Fragment) fragment.getList_fragment().get(i));
					} else {
						t.show((Fragment) fragment.getList_fragment().get(i));
					}
				}
				t.commit();

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> arg0, final View view,
					final int position, final long arg3) {
				// Defaults to "0" when modetype is not 2.
				String mclassId = "0";
				listview_position = position;
				// Redraws every row so the green highlight moves to the row just tapped.
				adapter.notifyDataSetChanged();
				if (modetype == 2) {
					// Reads from the same list the main adapter was built from, so position
					// matches the row shown.
					if (classId.equals("0")) {
						mclassId = plist.get(position).getClassId();
					} else {
						mclassId = slist.get(position).getClassId();

					}
				}
				getNetData(mclassId);

			}
		});
	}

	/**
	 * Requests the children of mclassId; the result arrives later in newsNetTaskResultInterface on
	 * the listener passed here.
	 */
	private void getNetData(final String mclassId) {

		final MainShopListParse parser = new MainShopListParse(moduleid, "0",
				mclassId, "1", activity.getResources().getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	// Sub-classes open the sliding layer; without them the class content is shown directly.
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(final BaseEntity myBaseEntity) {
			// Closed first so it goes away on a null result as well.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				final MainShoppingBean bean = (MainShoppingBean) myBaseEntity;
				plist_2 = bean.getPclass();
				slist_2 = bean.getSclass();
				// Sub-classes present: the panel is placed into the layer, refilled, and the layer
				// is opened if closed or closed if open, so a second such response toggles it
				// shut.
				if (plist_2 != null && plist_2.size() > 0 && slist_2 != null
						&& slist_2.size() > 0) {
					if (adapter_slidinglayer != null) {
						mSlidingLayer.removeAllViews();
						mSlidingLayer.addView(view);
						adapter_slidinglayer.setData(slist_2);
					}
					if (mSlidingLayer != null && !mSlidingLayer.isOpened()) {
						mSlidingLayer.openLayer(true);
					} else if (mSlidingLayer.isOpened()) {
						mSlidingLayer.closeLayer(true);
					}

				} else if (plist_2 != null && plist_2.size() > 0
						&& slist_2 == null) {
					// Parent classes only, with no sub-class list: the tapped class's content
					// opens directly, using the row saved in listview_position.
					String mclassId = "";
					if (modetype == 2) {
						if (classId.equals("0")) {
							// With classId "0", the id is read from the response's own parent list
							// at the tapped row, not from plist.
							mclassId = plist_2.get(listview_position)
									.getClassId();
						} else {
							mclassId = slist.get(listview_position)
									.getClassId();

						}
					}
					final FragmentTransaction t = ((FragmentActivity) activity)
							.getSupportFragmentManager().beginTransaction();
					MiddleFragment newsFragment = null;
					if (fragmentType == MemBerFragmentType) {
						newsFragment = new MemBerFragment(mclassId,
								listview_position, MouIdposition);
					} else if (fragmentType == NewsFragmentType) {
						newsFragment = new NewsFragment(mclassId,
								listview_position, MouIdposition);
					} else if (fragmentType == SupplyFragmentType) {
						newsFragment = new SupplyFragment(mclassId,
								listview_position, MouIdposition);
					} else if(fragmentType==ProductFragmentType) {
						newsFragment = new ProductFragment(mclassId, listview_position,
								MouIdposition);
					}else if(fragmentType==ImageFragmentType) {
						newsFragment = new ImageFragment(mclassId, listview_position,
								MouIdposition);
					}else if(fragmentType==ShopFragment){
						newsFragment=new ShoppingFragment(mclassId, listview_position,
								MouIdposition);
					}
					t.add(R.id.center_frame, newsFragment);
					t.addToBackStack(tag);
					// Same order as the sliding-list tap: append, then show only the last entry.
					fragment.getList_fragment().add(newsFragment);
					for (int i = 0; i < fragment.getList_fragment().size(); i++) {
						if (i != fragment.getList_fragment().size() - 1) {
							t.hide((Fragment) fragment.getList_fragment().get(i));
						} else {
							t.show((Fragment) fragment.getList_fragment().get(i));
						}
					}
					t.commit();
				}
			}
		}
	};

	/**
	 * Adapter for the main list; it also marks the row saved in listview_position.
	 */
	class ListAdapter extends BaseAdapter {
		List<PclassBean> list;

		public ListAdapter(final List<PclassBean> list) {
			this.list = list;
		}

		@SuppressWarnings("unused")
		public void setData(final List<PclassBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(final int position) {
			// Returns the position itself, not the bean; callers read beans from the lists
			// directly.
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
			// A new row is inflated on each call, and each row is coloured from the mod_bg and
			// mod_title values set in initView.
			final View view = View.inflate(activity, R.layout.news_list_item,
					null);
			final LinearLayout ll_memeber = (LinearLayout) view
					.findViewById(R.id.ll_memeber);
			ll_memeber.setBackgroundColor(colorcontent);
			final TextView title = (TextView) view.findViewById(R.id.extitle);
			title.setText(list.get(position).getClassName());
			title.setTextColor(colortitle);
			final ImageView img = (ImageView) view.findViewById(R.id.img);
			final ImageView view1 = (ImageView) view.findViewById(R.id.img_2);
			// highlight the selected row
			if (listview_position != -1) {
				if (position == listview_position) {
					
					title.setTextColor(Color.GREEN);
				} else {
					title.setTextColor(Color.BLACK);
				}
			}

			// An icon of "0" means no image; any other value is opened from assets under images/,
			// so "a.png" loads images/a.png. A missing file is printed and the row stays without
			// an image.
			if (ISImgText != TEXTIMG && !list.get(position).getIcon().equals("0")) {
				try {
					InputStream inputStream = assetManager.open("images/" + list.get(position).getIcon());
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

	/**
	 * Adapter for the sliding sub-class list; same row layout as ListAdapter but with no selection
	 * highlight.
	 */
	class ListAdapter_2 extends BaseAdapter {
		List<PclassBean> list;

		public ListAdapter_2(final List<PclassBean> list) {
			this.list = list;
		}

		public void setData(final List<PclassBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
			final View view = View.inflate(activity, R.layout.news_list_item,
					null);
			// The outer row gets the panel colour while the inner layout still uses the mod_bg
			// colour.
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.detail_bg));
			final LinearLayout ll_memeber = (LinearLayout) view
					.findViewById(R.id.ll_memeber);
			ll_memeber.setBackgroundColor(colorcontent);
			final TextView title = (TextView) view.findViewById(R.id.extitle);
			title.setText(list.get(position).getClassName());
			title.setTextColor(colortitle);
			final ImageView img = (ImageView) view.findViewById(R.id.img);
			final ImageView view1 = (ImageView) view.findViewById(R.id.img_2);
			// Same icon rule as the main list: "0" skips loading, anything else is read from
			// images/ in assets.
			if (ISImgText != TEXTIMG && !list.get(position).getIcon().equals("0")) {
				try {
					InputStream inputStream = assetManager.open("images/" + list.get(position).getIcon());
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
