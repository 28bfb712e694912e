/*
 * Shows a swipeable full-screen gallery of the banner images passed in the "picUrl" extra, opening
 * at the page named by the string "index" extra, with a current/total counter above it. onCreate
 * reads the index from saved state or the intent before init() parses it. init() then builds the
 * pager, so the page listener can only be attached after it. The shared Info.mLeftAppInfoList and
 * the index go into the saved state so a recreated screen gets them back. Each page loads its
 * picture through ImageLoader and swaps a looping spinner for the image when loading completes.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeeFramework.BeeFrameworkApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MemberDeailBannerBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MemBerImageDetailActivity extends Activity{

	private ViewPager viewPager;
	private TextView tv_firstnum,tv_lastnum;
	private LayoutInflater inflater = null;
	/**
	 * Zero-based page to open, parsed from strIndex in init(); stays 0 when no index was supplied.
	 */
	private int index = 0;
	private Mypageradapter mypageradapter;
	private List<MemberDeailBannerBean> list;
	private ImageView photo_loading;
	private AnimationDrawable animationDrawable = null; 
	/**
	 * The index is kept as text because it travels as a string extra and is saved and restored
	 * under the key "index".
	 */
	private  String strIndex="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_details_vipager);
		inflater = getLayoutInflater();
		if(savedInstanceState!= null){
			// A recreated activity takes back the shared Info.mLeftAppInfoList and the index
			// stored by onSaveInstanceState, instead of reading the intent's index.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			strIndex=savedInstanceState.getString("index");
			
		}else{
			strIndex=getIntent().getStringExtra("index");
		}
		
		Button backBtn = (Button) findViewById(R.id.img_left);
		Button right = (Button) findViewById(R.id.img_right);
		tv_firstnum=(TextView) findViewById(R.id.firstnum);
		tv_lastnum=(TextView) findViewById(R.id.lastnum);
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// init() assigns viewPager, so it has to run before the listener is attached below or
		// viewPager would still be null.
		init();
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so page 0 shows "1" and page 4 shows "5".
				tv_firstnum.setText((position+1) + "");
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
        outState.putString("index", strIndex);
        
	}
	private void init(){
		TextView ll_title = (TextView) this.findViewById(R.id.conn_tv_title);
		ll_title.setText("图片详情");
		
		// Without a "picUrl" extra, list stays null, the adapter reports zero pages and the total
		// count is never set.
		if(getIntent().getSerializableExtra("picUrl")!=null){
			list=(List<MemberDeailBannerBean>) getIntent().getSerializableExtra("picUrl");
			tv_firstnum.setText("1");
			tv_lastnum.setText(list.size() + "");
		}
		
	    if(strIndex!=null)
	    {
	    	System.out.println("12313223321");
	    	// Turns the string into the start page, e.g. "2" opens the third image. A non-numeric
	    	// string would throw NumberFormatException here.
	    	index=Integer.parseInt(strIndex.toString()); 	
	    
	    }
	    
	     
		viewPager = (ViewPager) findViewById(R.id.pager);
		mypageradapter = new Mypageradapter();
		viewPager.setAdapter(mypageradapter);
		viewPager.setCurrentItem(index);
		// Overwrites the "1" set above, so the counter matches the page actually opened, e.g.
		// index 2 shows "3".
		tv_firstnum.setText((index + 1) + ""); // 页码从打开的那一张开始
		// Keeps one page on each side of the current one built; pages further away go through
		// destroyItem.
		viewPager.setOffscreenPageLimit(1);
	}

	/**
	 * Builds each page on demand from list, so the page count always follows list's size.
	 */
	private class Mypageradapter extends PagerAdapter {
		private ImageView imageView;
		@Override
		public int getCount() {
			return list== null? 0:list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so the identity check is
			// enough to match a view to its key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Undoes the addView from instantiateItem when the pager drops a page outside the
			// offscreen limit.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// A new view is inflated for every page; views are not reused between positions.
			View view = inflater.inflate(R.layout.image_details, null);
			final ImageView imageView = (ImageView) view.findViewById(R.id.sale_img);
			final ImageView photo_loading = (ImageView) view.findViewById(R.id.photo_detail_loading);
			photo_loading.setImageResource(R.anim.loading_animation);
			final AnimationDrawable animationDrawable = (AnimationDrawable) photo_loading.getDrawable();
			// Not one-shot, so the spinner keeps looping until onLoadingComplete stops it.
			animationDrawable.setOneShot(false);
			animationDrawable.start();
			// Uses the shared display options from BeeFrameworkApp. The listener hides the image
			// while loading and reveals it only once a bitmap arrives.
			ImageLoader.getInstance().displayImage(list.get(position).getImage() ,  imageView, BeeFrameworkApp.options,new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					photo_loading.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					animationDrawable.stop();
					photo_loading.setVisibility(View.GONE);
					imageView.setVisibility(View.VISIBLE);
				}
			});
			container.addView(view);
			
			return view;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics agent can track time spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
