/*
 * Shows a set of category entries as a swipeable pager of images and, on a tap, fetches the image
 * list for the selected category to decide what to open next. The constructor inflates the layout
 * and stores the two category lists plus the flags that choose between them; loadView then builds
 * the adapter and the page listener. Page selection keeps mclassId in step with the visible entry,
 * and net() sends that id to the server. The result callback either stacks a new ImageFragment on
 * the middle fragment's shared list or opens ImageInfoActivity.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.ImageInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.parser.ImageListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.util.List;

public class ClassStyle5 extends BaseView {
	public static String tag = "ClassStyle1";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private int PARENT = 1;
	private int SON = 2;
	/**
	 * Compared against PARENT to pick plist over slist when modetype is 1; any other value picks
	 * slist.
	 */
	private int type = PARENT;
	private TextView tv_top;
	private ViewPager mGalleryFlow;
	private List<PclassBean> plist;
	private List<PclassBean> slist;

	/**
	 * When 1, the list choice follows type; otherwise it follows whether classId equals "0".
	 */
	private int modetype = 1;
	private int crentposition;
	private int fragmentType = 1;
	private int MouIdposition = 0;
	/**
	 * Class id sent by net(); seeded from the first entry in initView and replaced on each page
	 * selection.
	 */
	String mclassId = "";
	/**
	 * Owns the shared fragment list that the product callback appends to and uses to decide which
	 * fragment is visible.
	 */
	private MiddleFragment fragment;
	private String moduleid;
	private String classId;
	private int MemBerFragmentType = 1;// 会员
	private int NewsFragmentType = 2;// 资讯
	private int SupplyFragmentType = 3;// 供求
	private int ProductFragmentType = 4;// 产品
	private int ImageFragmentType = 5;// 图片

	public ClassStyle5(String moduleid, Activity activity, String classId,
			List<PclassBean> plist, List<PclassBean> slist, int type,
			int modetype, MiddleFragment fragment, int fragmenttype,
			int MouIdposition, TextView tv_top) {
		this.activity = activity;
		this.inflater = this.activity.getLayoutInflater();
		this.plist = plist;
		this.slist = slist;
		this.tv_top = tv_top;
		this.type = type;
		this.modetype = modetype;
		this.fragment = fragment;
		this.MouIdposition = MouIdposition;
		this.fragmentType = fragmenttype;

		// 设置主视图
		this.mainView = (LinearLayout) inflater.inflate(
				R.layout.gallery_show_layout, null);

		// 初始化等待进度条
		this.myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));

		this.moduleid = moduleid;
		this.classId = classId;
		// gallery_show_layout must contain R.id.pager, or the adapter setup in initView fails on a
		// null pager.
		this.mGalleryFlow = (ViewPager) mainView.findViewById(R.id.pager);

	}

	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Both branches rebuild the adapter; only a non-null entity goes through initData first.
		if (myBaseEntity != null) {
			// 数据解析
			initData(myBaseEntity);
			// 界面显示
			initView();
		} else {
			initView();
		}
		return super.loadView(myBaseEntity);
	}

	private class Mypageradapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Same list choice as instantiateItem and onPageSelected: modetype 1 chooses by type,
			// otherwise classId "0" chooses plist. A null chosen list gives zero pages, so the
			// pager stays empty.
			return modetype == 1 ? type == PARENT ? plist == null ? 0 : plist
					.size() : slist == null ? 0 : slist.size() : classId
					.equals("0") ? plist == null ? 0 : plist.size()
					: slist == null ? 0 : slist.size();

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the ImageView itself, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView img = new ImageView(activity);
			final PclassBean bean = modetype == 1 ? type == PARENT ? plist
					.get(position) : slist.get(position) : classId.equals("0") ? plist
					.get(position) : slist.get(position);
			View.OnClickListener click = new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Reads mclassId as last set by page selection or initView, not this page's
					// bean.
					net();
				}
			};

			img.setOnClickListener(click);
			int width = Info.widthPixels;
			int height = Info.heightPixels;
			// Height scales the screen height by imgWidth over screen width: with imgWidth "540",
			// widthPixels 1080 and heightPixels 1920, 540/1080 = 0.5 and height becomes 960.
			if (bean.getImgWidth() != null) {
				width = Integer.parseInt(bean.getImgWidth());
				height = (int) ((float) width / Info.widthPixels * Info.heightPixels);
			}
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// The page always spans the full screen width; only its height comes from the bean.
			img.setLayoutParams(new Gallery.LayoutParams(Info.widthPixels, height));
			img.setPadding(20, 20, 20, 20);
			String path = bean.getImage();
			UtilsTool.imageload_pic(activity, img, path);
			container.addView(img, new Gallery.LayoutParams(Info.widthPixels, height));
			return img;
		}

	}

	private String name_pic = "";

	private void initView() {
		Mypageradapter mAdapter = new Mypageradapter();
		mGalleryFlow.setAdapter(mAdapter);
		mGalleryFlow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				crentposition = position;
				// Set before the tv_top check so the id follows the page even without a title
				// view; the branches below assign the same value again while fetching the bean for
				// the title.
				mclassId = (modetype == 1 ? (type == PARENT ? plist : slist) : (classId.equals("0") ? plist : slist)).get(position).getClassId();
				if (tv_top != null) {
					PclassBean bean = null;

					if (modetype == 1) {
						if (type == PARENT) {
							bean = plist.get(position);
							mclassId = bean.getClassId();
						} else {
							bean = slist.get(position);
							mclassId = bean.getClassId();
						}
					} else {
						if (classId.equals("0")) {
							bean = plist.get(position);
							mclassId = bean.getClassId();
						} else {
							bean = slist.get(position);
							mclassId = bean.getClassId();
						}
					}
					name_pic = bean.getClassName();
					tv_top.setText(name_pic);

				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Seeds mclassId for clicks made before any page change; get(0) needs the chosen list to
		// be non-empty. This choice looks only at classId, even when modetype is 1.
		if (classId.equals("0")) {
			// 设置数据，一级目录
			mclassId = plist.get(0).getClassId();
		} else {
			// 设置数据 二级目录
			mclassId = slist.get(0).getClassId();
		}
	}

	private void net() {

		// Requests page "1" with "10" items for the selected class; the answer arrives in
		// productNetTaskResultInterface, which also closes the dialog.
		ImageListParser myParser2 = new ImageListParser(moduleid, mclassId,
				"1", "10");
		NetTool.netWork(productNetTaskResultInterface, myParser2,
				myProgressDialog, activity);
	}

	private void initData(BaseEntity myBaseEntity) {
	}

	private void getNetData() {
		// Loads category data for classId; the result returns through newsNetTaskResultInterface,
		// which feeds it back into loadView.
		ClassParser imageListParser = new ClassParser(moduleid, classId, "1",
				"10");
		NetTool.netWork(newsNetTaskResultInterface, imageListParser,
				myProgressDialog, activity);

	}

	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {

				// The entity must be a ClassBeanList, or this cast throws ClassCastException.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<PclassBean> plist_other = bean.getPclass();
				List<PclassBean> slist_other = bean.getSclass();

				// A new fragment is stacked only when both lists are non-empty; a null or empty
				// list on either side opens ImageInfoActivity instead.
				if (plist_other != null && plist_other.size() > 0
						&& slist_other != null && slist_other.size() > 0) {
					FragmentTransaction fragmentTransaction = ((FragmentActivity) activity)
							.getSupportFragmentManager().beginTransaction();

					MiddleFragment newsFragment = new ImageFragment(mclassId, 0, MouIdposition);
					fragmentTransaction.add(R.id.center_frame, newsFragment);
					// Lets the back button pop this transaction, which removes the added fragment
					// and reverses the hide and show calls.
					fragmentTransaction.addToBackStack(tag);
					// Appended before the loop so it is the last element and becomes the only
					// shown fragment.
					fragment.getList_fragment().add(newsFragment);

					// Hides every fragment but the last: with three in the list, indices 0 and 1
					// are hidden and index 2 is shown.
					for (int i = 0; i < fragment.getList_fragment().size(); i++) {
						if (i != fragment.getList_fragment().size() - 1) {
							fragmentTransaction.hide((Fragment) fragment
									.getList_fragment().get(i));
						} else {
							fragmentTransaction.show((Fragment) fragment
									.getList_fragment().get(i));
						}
					}
					fragmentTransaction.commit();

				} else {
					Intent intent = new Intent(activity,
							ImageInfoActivity.class);

					intent.putExtra("classId", mclassId);
					intent.putExtra("moduleid", moduleid);
					intent.putExtra("moduleid", moduleid);
					activity.startActivity(intent);

				}

			}
			// Runs whether or not a result arrived, so a null entity still dismisses the dialog.
			myProgressDialog.closeProgressDialog();
		}
	};

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				// Rebuilds the pager from the freshly parsed data; a null result leaves the
				// current pages as they are.
				loadView(myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
}
