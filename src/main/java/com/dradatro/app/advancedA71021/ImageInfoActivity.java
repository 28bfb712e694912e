/*
 * Shows one module's images as a swipeable pager, with a caption for each image and a
 * current/total counter. onCreate takes moduleid and classId from saved state or the intent,
 * colors the title bar from the shared Info.mLeftAppInfoList, and calls init, which sends one
 * ImageListParser request through NetTool. The result callback copies the images into list_bean,
 * attaches Mypageradapter, jumps to the requested position and closes the progress dialog, or
 * closes the screen when no list comes back. Each page shows a looping loading animation until
 * ImageLoader reports that its image has loaded.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.BeeFrameworkApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.ImageListBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ImageListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ImageInfoActivity extends Activity {
	/**
	 * Match-parent, centered layout params built once in onCreate and reused for every page added
	 * to the pager container; pages are inflated without a parent, so these params decide their
	 * size.
	 */
	private RelativeLayout.LayoutParams params;

	private ImageView photo_detail_bigImage;

	/**
	 * These page views are reassigned on every instantiateItem call, so after paging they refer to
	 * the most recently created page, not necessarily the one on screen.
	 */
	private ImageView imageView;
	private ViewPager viewPager;

	private TextView tv_content;
	private TextView tv_number;
	private TextView tv_title;
	/**
	 * Zero-based index of the first page shown, read from the "position" extra in init (default
	 * 0); it drives both the initial pager item and the first counter value.
	 */
	public int crentposition;

	private LayoutInflater inflater = null;
	private ImageView photo_loading;
	private MyProgressDialog myProgressDialog = null;

	private Mypageradapter mypageradapter;
	/**
	 * image_list holds the latest server response; list_bean is the adapter's backing list,
	 * created in init before the request and appended to in the result callback.
	 */
	private List<ImageListBean> image_list = null;
	private List<ImageListBean> list_bean;

	private AnimationDrawable animationDrawable = null;

	private String moduleid;
	private String classId;
	private TextView firstNum;
	private TextView lastNum;
	private AppColorBean mAppColorBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_details_vipager);

		// Saved state takes priority over the intent, because after the process is recreated the
		// static Info.mLeftAppInfoList would otherwise be empty, and it is read just below for the
		// title-bar color.
		if (null != savedInstanceState) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			moduleid = savedInstanceState.getString("moduleid");
			classId = savedInstanceState.getString("classId");

		} else {
			moduleid = getIntent().getStringExtra("moduleid");
			classId = getIntent().getStringExtra("classId");

		}

		inflater = getLayoutInflater();

		Button backBtn = (Button) findViewById(R.id.img_left);
		Button right = (Button) findViewById(R.id.img_right);
		View top = (View) findViewById(R.id.image_title);
		// Requires Info.mLeftAppInfoList to be set at this point, either restored above or by an
		// earlier screen.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		top.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ImageInfoActivity.this.finish();
			}
		});

		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		firstNum = (TextView) findViewById(R.id.firstnum);

		// The dialog must exist before init(), because init passes it to NetTool for the request.
		myProgressDialog = new MyProgressDialog(ImageInfoActivity.this,
				(String) getString(R.string.loading));

		init();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read in onCreate; the shared menu data is saved so this screen can
		// rebuild its colors after recreation.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);

		outState.putString("classId", classId);
		outState.putString("moduleid", moduleid);
	}
	/**
	 * Converts a "[r,g,b]" string to a color int: "[12,34,56]" loses its brackets, splits into
	 * "12", "34" and "56", and yields Color.rgb(12,34,56). Fewer than three parts throws
	 * ArrayIndexOutOfBoundsException, and a part with spaces or non-digits throws
	 * NumberFormatException; values are not range-checked here.
	 */
	private int change2RGB(String bean) {
		String s = bean.replace("[", "");
		s = s.replace("]", "");
		String[] array = s.split(",");
		int r = Integer.parseInt(array[0]);
		int g = Integer.parseInt(array[1]);
		int b = Integer.parseInt(array[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	/**
	 * Receives the parsed response from NetTool; a null entity skips straight to closing the
	 * progress dialog, which is closed on every path.
	 */
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {
				// The entity is cast to ClassBeanList, matching the ImageListParser request sent
				// in init.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				image_list = bean.getImage_list();
				if (image_list != null) {

					for (int i = 0; i < image_list.size(); i++) {
						list_bean.add(image_list.get(i));
					}
					// The counter shows the one-based page over the total: with position 2 and ten
					// images it reads "3" and "10".
					firstNum.setText((crentposition + 1) + "");
					lastNum = (TextView) findViewById(R.id.lastnum);
					lastNum.setText(image_list.size() + "");

					viewPager = (ViewPager) findViewById(R.id.pager);
					mypageradapter = new Mypageradapter();
					viewPager.setAdapter(mypageradapter);
					// The adapter is attached before this call so the requested page exists;
					// ViewPager clamps a position past the end to the last page.
					viewPager.setCurrentItem(crentposition);
					viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int position) {

							// Keeps the one-based counter in step with swipes.
							firstNum.setText((position + 1) + "");

						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {

						}

						@Override
						public void onPageScrollStateChanged(int arg0) {

						}
					});
					mypageradapter.notifyDataSetChanged();

				} else {

					// With no image list, the user sees a short notice and the screen closes after
					// a 300 ms pause.
					Toast.makeText(ImageInfoActivity.this, "没有图片",
							Toast.LENGTH_SHORT).show();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
					finish();

				}
			}
			ImageInfoActivity.this.myProgressDialog.closeProgressDialog();
		}

	};

	/**
	 * Builds the first request, 10 items starting at item 1 for this module and class, and starts
	 * it; the result arrives in productNetTaskResultInterface.
	 */
	private void init() {
		((TextView) findViewById(R.id.conn_tv_title)).setText("图片详情");
		list_bean = new ArrayList<ImageListBean>();

		int Begin = 1;
		int Count = 10;
		crentposition = getIntent().getIntExtra("position", 0);

		ImageListParser parser = new ImageListParser(moduleid, classId, Begin
				+ "", Count + "");
		NetTool.netWork(productNetTaskResultInterface, parser,
				ImageInfoActivity.this.myProgressDialog,
				ImageInfoActivity.this);

	}

	/**
	 * Pages are plain views: instantiateItem returns the inflated FrameLayout as the page key, so
	 * isViewFromObject compares identity and destroyItem removes that same view.
	 */
	private class Mypageradapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reads list_bean live, so the notifyDataSetChanged call after the callback fills it
			// is what makes the pages appear.
			return list_bean == null ? 0 : list_bean.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FrameLayout view;

			view = (FrameLayout) inflater.inflate(
					R.layout.image_info_details, null);

			photo_detail_bigImage = (ImageView) view
					.findViewById(R.id.photo_detail_bigImage);

			photo_loading = (ImageView) view
					.findViewById(R.id.photo_detail_loading);
			// The loading frame animation loops until this page's image finishes loading.
			photo_loading.setImageResource(R.anim.loading_animation);
			animationDrawable = (AnimationDrawable) photo_loading
					.getDrawable();
			animationDrawable.setOneShot(false);
			animationDrawable.start();

			imageView = (ImageView) view.findViewById(R.id.sale_img);

			tv_content = (TextView) view.findViewById(R.id.tv_content);

			// The position is within list_bean because getCount returns its size.
			tv_content.setText(list_bean.get(position).getContent());

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			FrameLayout.LayoutParams btnLytp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			btnLytp.gravity = Gravity.CENTER;
			imageView.setLayoutParams(btnLytp);

			// the listener must update the views of this page, not of the page instantiated last
			final ImageView pageLoading = photo_loading;
			final ImageView pageImage = imageView;
			final AnimationDrawable pageAnimation = animationDrawable;

			ImageLoader.getInstance().displayImage(
					list_bean.get(position).getUrl(), imageView,
					BeeFrameworkApp.options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri,
								View view) {
							pageLoading.setVisibility(View.VISIBLE);
							pageImage.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {

							pageAnimation.stop();

							pageLoading.setVisibility(View.GONE);
							pageImage.setVisibility(View.VISIBLE);

						}
					});

			// The page is added to the container here before it is returned, since ViewPager
			// expects instantiateItem to attach the view itself.
			container.addView(view, params);
			return view;

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the analytics pause call in onPause so this screen's time is tracked.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
