/*
 * Shows a horizontally paged banner of images loaded from a list of URLs, with a row of indicator
 * dots that marks the current page, and advances the page by itself every three seconds. init
 * inflates the layout and sizes the pager container once; setDatas then builds the page views and
 * dots, attaches the adapter and starts a single-thread scheduler. The scheduler thread only bumps
 * positon and posts a message, and the Handler performs the page change. The window attach and
 * detach callbacks stop and restart that scheduler, and a click on a page is passed to the
 * registered ImageItemListener with the page index.
 */
package com.dradatro.app.advancedA71021.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PdImagViewPager extends LinearLayout{
	private PagerContainer mContainer;
	private ViewPager pager;
	private View view;
	/**
	 * One ImageView per URL, indexed like item; the adapter hands out these same instances instead
	 * of creating new pages.
	 */
	private List<ImageView> contains;
	private LinearLayout gallery_out;
	/**
	 * Page index the timer moves to next; only ViewPagerTask changes it, so a manual swipe does
	 * not move it.
	 */
	private int positon;
	private List<String> item;
	private ImageView img;
	private LinearLayout.LayoutParams params;
	/**
	 * A Handler built this way is bound to the looper of the constructing thread, normally the UI
	 * thread, so the page change requested from the timer thread runs where view calls are
	 * allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pager.setCurrentItem(positon,true);
		}
	};
	private Context mContext;
	private ScheduledExecutorService scheduledExecutorService;
	private ImageItemListener mImageItemListener;
	public PdImagViewPager(Context context) {
		super(context);
		mContext = context;
		init();
	}


	public PdImagViewPager(Context context, ViewPager parentViewPager) {
		super(context);
		mContext =context;
		init();
	}


	public PdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	private void init(){
		view = View.inflate(mContext, R.layout.view_pager, null);
		mContainer = (PagerContainer) view.findViewById(R.id.pager_container);
		
		// The banner keeps a 1.6:1 ratio to the screen width: 1080 pixels wide gives (int)(1080 /
		// 1.6) = 675 high.
		int widh = Info.widthPixels;
		int height = (int)(widh / 1.6);
		FrameLayout.LayoutParams paramsContail = 
				new FrameLayout.LayoutParams(widh,height);
		mContainer.setLayoutParams(paramsContail);
		contains = new ArrayList<ImageView>();
		params =
				new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(view,params);
	}
	
	/**
	 * Expects a non-empty list: the first dot is highlighted by index 0, and the timer takes the
	 * next index modulo the list size.
	 */
	public void setDatas(List<String> item){
		this.item = item;
		gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);
		for(int i = 0;i<item.size();i++){
			 ImageView imageView = new ImageView(mContext);
			 contains.add(imageView);
		}
		// Rebuilds the dot row from scratch so that it has one dot per URL, in the same order as
		// the pages.
		gallery_out.removeAllViews();
		for(int i=0; i<item.size(); i++ ){
			ImageView imageView = new ImageView(mContext);
			imageView.setBackgroundResource(R.drawable.radiobtn_unselected);
			LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 20, 10, 20);
			imageView.setLayoutParams(params);
			gallery_out.addView(imageView);
		}
		pager = mContainer.getViewPager();
		PagerAdapter adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// Keeps all pages on both sides of the current one, so they are retained instead of being
		// destroyed and re-instantiated as the user swipes.
		pager.setOffscreenPageLimit(adapter.getCount());
		gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);

		pager.setClipChildren(false);
		pager.setOnPageChangeListener(new GuidePageChangeListener());

		// 启动图片自动滚动
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes after three seconds, then each following tick three seconds after
		// the previous one finishes.
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only a scheduler that setDatas created and onDetachedFromWindow shut down;
		// before setDatas the field is null and nothing starts.
		if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduledExecutorService != null) {
			// shutdownNow stops the timer so no more page changes are posted while the view is
			// detached.
			scheduledExecutorService.shutdownNow();
		}
		super.onDetachedFromWindow();
	}
	
	// 页面切换时更新指示点
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int p) {
			// Resets every dot, then marks the one for the selected page; this relies on the dot
			// row having one child per item.
			for (int i = 0;i<item.size();i++) {
				gallery_out.getChildAt(i).setBackgroundResource(R.drawable.radiobtn_unselected);
			}
			gallery_out.getChildAt(p).setBackgroundResource(R.drawable.radiobtn_selected);
		}
	}

	private class ViewPagerTask implements Runnable{
		@Override
		public void run() {
			// Runs on the scheduler thread; with three items the index goes 0, 1, 2, 0, and the
			// empty message only wakes the handler, which scrolls there smoothly.
			positon = (positon + 1) % item.size();
			handler.obtainMessage().sendToTarget();
		}
	}

	private class MyPagerAdapter extends PagerAdapter{
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The position captured by the click listener is the page index passed to the
			// ImageItemListener.
			img = contains.get(position);
			img.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					if(mImageItemListener!=null){
						mImageItemListener.itemclik(v,position);
					}
				}
			});
			// Same screen-width-divided-by-1.6 size as the container, with FIT_XY stretching each
			// image to fill it.
			int width = Info.widthPixels;
			int height = (int)(width / 1.6);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			UtilsTool.imageload(mContext,img,item.get(position));
			UtilsTool.imageload(mContext, img, item.get(position));
			container.addView(contains.get(position));
			// The page view itself serves as the key object, which is why isViewFromObject
			// compares by identity.
			return contains.get(position);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		@Override
		public int getCount() {
			return item.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
	public interface ImageItemListener{
		void itemclik(View v,int position);
	}
	public void setonImageItemOnClickListener(ImageItemListener mImageItemListener){
		this.mImageItemListener = mImageItemListener;
	}
}
