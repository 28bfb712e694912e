/*
 * Shows a list of ImageListBean rows, each with title, text and an optional thumbnail, in a pull
 * list view with an optional banner header and a row-entry animation. The constructor inflates the
 * layout and applies background and divider colors from the app's color bean, and loadView builds
 * the adapter, animation, header and click routing. Tapping a row opens a news detail, member
 * group or image activity, depending on fragmentType. Pull gestures only stop the indicators.
 * getNetData requests page "1" of ten items, and its callback hands the result to loadView.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.ImageInfoActivity;
import com.dradatro.app.advancedA71021.MemBerGroupActivity;
import com.dradatro.app.advancedA71021.NewsDetailActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ImageListBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

public class ImageListContentStyle1 extends BaseView {

	public static String tag = "ClassStyle1";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;

	private int TEXTIMG = 1;
	private int TEXT = 2;

	/**
	 * Default type code, replaced by the constructor argument; the click handler acts only on the
	 * news, member and image codes.
	 */
	private int fragmentType = 1;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int SupplyFragmentType = 3;
	private int ProductFragmentType = 4;
	private int ImageFragmentType = 5;
	private int MemberListFragmentType = 7;

	private int modetype = TEXTIMG;
	private String moduleid;
	private String classId;
	private List<ImageListBean> list_content;
	private List<BannerListBean> list_banner;
	// 轮播器
	private MyImagViewPager mMyImagViewPager_view;
	private XListView listview;
	private LinearLayout all_back;
	private AppColorBean mAppColorBean;
	/**
	 * Module background color, kept in a field so the adapter can paint each newly inflated row
	 * with it.
	 */
	private int color;
	public ImageListContentStyle1(String moduleid, Activity activity,
			String classId, int modetype, List<ImageListBean> list_content,
			List<BannerListBean> list_banner, int fragmentType) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.list_banner = list_banner;
		this.fragmentType = fragmentType;
		mainView = (LinearLayout) inflater.inflate(R.layout.content_layout,
				null);
		all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
		mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(
				R.layout.my_view_pager, null);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		this.moduleid = moduleid;
		this.classId = classId;
		this.modetype = modetype;
		listview = (XListView) mainView.findViewById(R.id.content_listview);
		// Requires Info.mLeftAppInfoList to be populated; mod_bg colors the background and
		// mod_line the one-pixel dividers.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		color = change2RGB(mAppColorBean.getMod_bg());
		all_back.setBackgroundColor(color);
		int colorline = change2RGB(mAppColorBean.getMod_line());
		listview.setDivider(new ColorDrawable(colorline));
		listview.setDividerHeight(1);
	}
	
	/**
	 * Removes the square brackets, splits on commas and reads three integers as red, green and
	 * blue, so "[0,128,255]" gives Color.rgb(0, 128, 255). A part with spaces throws
	 * NumberFormatException, and fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	private int change2RGB(String bean) {
		String[] color = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(color[0]);
		int g = Integer.parseInt(color[1]);
		int b = Integer.parseInt(color[2]);
		int setcolor = Color.rgb(r, g, b);
		return setcolor;
	}

	// 最后加载
	@Override
	public BaseView loadView(BaseEntity entity) {
		// initView runs in both branches; a non-null entity only adds initData first.
		if (entity != null) {
			initData(entity);
			initView();
		} else {
			initView();
		}
		return super.loadView(entity);
	}

	private void initView() {
		listview.setPullLoadEnable(true);
		// 动画集合，各动画共用同一个插值器
		AnimationSet set = new AnimationSet(true);
		// 透明
		Animation animAlp_from0to1 = new AlphaAnimation(0.0f, 1.0f);
		animAlp_from0to1.setDuration(50); // 设置每个动画的持续时间
		set.addAnimation(animAlp_from0to1);
		// 相对自身，从上方一个自身高度处移动到原位
		Animation animTran = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animTran.setDuration(100);
		set.addAnimation(animTran);
		// The 0.5 delay staggers the rows, so each row starts its fade and slide half an animation
		// length after the previous one.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		listview.setLayoutAnimation(controller);
		// Adding the banner before setAdapter shifts row positions by one; the click handler below
		// compensates.
		if (list_banner != null && list_banner.size() > 0) {
			listview.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_banner);
		}
		ListAdapter adapter = new ListAdapter(list_content);
		listview.setAdapter(adapter);
		// Both pull actions only stop the indicators, so the gestures never reload data.
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				onStopListView();
			}

			@Override
			public void onLoadMore() {
				onStopListView();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions include header rows: one is subtracted without a banner and two with
				// it, so with a banner a tap at position 2 opens item 0.
				if (fragmentType == NewsFragmentType) {
					Intent intent = new Intent(activity,
							NewsDetailActivity.class);
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("ImgUrl", (Serializable) list_content.get(position - 2));
					} else {
						intent.putExtra("ImgUrl", (Serializable) list_content.get(position - 1));
					}
					activity.startActivity(intent);
				} else if (fragmentType == MemBerFragmentType) {
					Intent intent = new Intent(activity,
							MemBerGroupActivity.class);
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("memberbean", (Serializable) list_content.get(position - 2));
					} else {
						intent.putExtra("memberbean", (Serializable) list_content.get(position - 1));
					}
					activity.startActivity(intent);
				} else if (fragmentType == ImageFragmentType) {
					Intent intent = new Intent(activity,
							ImageInfoActivity.class);
					intent.putExtra("moduleid", moduleid);
					if (list_banner != null && list_banner.size() > 0) {
						intent.putExtra("position", position - 2);
						intent.putExtra("classId", list_content.get(position - 2).getClassId());
					} else {
						intent.putExtra("position", position - 1);
						intent.putExtra("classId", list_content.get(position - 1).getClassId());
					}
					activity.startActivity(intent);
				}

			}
		});
	}

	/**
	 * Stops both indicators regardless of which gesture fired.
	 */
	private void onStopListView() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	private void initData(BaseEntity entity) {
	}

	/**
	 * A non-null result is passed to loadView, which runs initView again. The progress dialog is
	 * closed for null results too.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	private void getNetData() {
		// Always requests page "1" with ten items, so every call fetches the same first page.
		ClassParser entity = new ClassParser(moduleid, classId, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, entity, myProgressDialog,
				activity);
	}

	class ListAdapter extends BaseAdapter {

		/**
		 * Keeps the list reference passed in, the same list the click handler reads, so both index
		 * the same items.
		 */
		public ListAdapter(List<ImageListBean> list) {
			this.list = list;
		}

		List<ImageListBean> list;

		@Override
		public int getCount() {
			// A null list reports zero rows instead of failing.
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
			ImageListBean bean = list.get(position);
			Holder hodler;
			// Only a new row is inflated and given the background color; recycled rows keep the
			// color from their first inflation.
			if (convertView == null) {
				hodler = new Holder();
				convertView = View.inflate(activity, R.layout.news_item_textimg_layout, null);
				hodler.tv_title = (TextView) convertView.findViewById(R.id.tv_extitle);
				hodler.rl_contentstyle = (RelativeLayout) convertView.findViewById(R.id.rl_contentstyle);
				hodler.rl_contentstyle.setBackgroundColor(color);
				hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_context);
				hodler.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(hodler);
			} else {
				hodler = (Holder) convertView.getTag();
			}
			// Title and content colors are parsed again on every bind from the color bean strings.
			int colortitle = change2RGB(mAppColorBean.getMod_title());
			int colorcontent = change2RGB(mAppColorBean.getMod_content());
			// Both the title and the text line show getContent().
			hodler.tv_title.setText(bean.getContent());
			hodler.tv_title.setTextColor(colortitle);
			hodler.tv_content.setText(bean.getContent());
			hodler.tv_content.setTextColor(colorcontent);
			int width = Info.widthPixels;
			// Thumbnail width is the screen width divided by 3.5, and height is that width divided
			// by 1.6, both truncated. With 1080 pixels, 1080 / 3.5 = 308.57 gives 308, and 308 /
			// 1.6 = 192.5 gives 192.
			int imagewidth = (int)(width / 3.5);
			int imageHeight = (int) (imagewidth / 1.6);
			// The thumbnail shows only when the title image differs from this fixed string, and is
			// hidden when it matches. Visibility is set on both branches, so a recycled row that
			// hid its image shows one again for the next bean that has one.
			if (!"http://images.example"
					.equals(bean.getTitleImage())) {
				hodler.img.setVisibility(View.VISIBLE);
				hodler.img
						.setScaleType(ImageView.ScaleType.FIT_XY);
				RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
						imagewidth, imageHeight);
				hodler.img.setLayoutParams(layoutparams);
				UtilsTool.imageload(activity, hodler.img,
						bean.getTitleImage());
			} else {
				hodler.img.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Row views looked up once at inflation and reused through the view tag.
		 */
		class Holder {
			RelativeLayout rl_contentstyle;
			TextView tv_title;
			TextView tv_content;
			ImageView img;
		}

	}

}
