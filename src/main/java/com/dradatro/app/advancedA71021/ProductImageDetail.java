/*
 * Pages through product images in full screen. init reads the list of ProductDeailBannerBean
 * passed as "picUrl" and attaches the adapter to the pager. The page listener and the two counter
 * views show the current page, counted from 1, and the total. Each page is inflated when the pager
 * asks for it and shows a looping loading animation until ImageLoader has finished loading that
 * page's image, then swaps in the image.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import com.BeeFramework.BeeFrameworkApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.bean.ProductDeailBannerBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商品图片详情
 */
public class ProductImageDetail extends Activity{
	private TextView tv_firstnum;
	private TextView tv_lastnum;
    private ProducListBean bean;
	private ViewPager viewPager;
	private Mypageradapter mypageradapter;
	private List<ProductDeailBannerBean> imageList;
	private LayoutInflater inflater = null;	
	private int tag;
	private ImageView photo_detail_bigImage;
	private ImageView photo_loading;  ///图片加载时的动画
	private AnimationDrawable animationDrawable = null;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_details_vipager);
		inflater = getLayoutInflater();
		Button backBtn = (Button) this.findViewById(R.id.img_left);
		Button right = (Button) this.findViewById(R.id.img_right);
		tv_firstnum=(TextView) this.findViewById(R.id.firstnum);
		tv_lastnum=(TextView) this.findViewById(R.id.lastnum);
		// INVISIBLE hides the right button but keeps its space in the title bar.
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		init();
		

	}
	private void init(){
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText("图片详情");
		// The extra is cast without a check to the list that ProductInfoActivity puts under
		// "picUrl". The counter starts at page 1 of the list's size, so four images show "1" and
		// "4".
		if (getIntent().getSerializableExtra("picUrl")!=null) {
			imageList=(List<ProductDeailBannerBean>) getIntent().getSerializableExtra("picUrl");//把List类型的picUrl传递给imageList
			tv_firstnum.setText("1");
			tv_lastnum.setText(imageList.size()+"");
		}
		viewPager=(ViewPager) findViewById(R.id.pager);
		mypageradapter = new Mypageradapter();
		viewPager.setAdapter(mypageradapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Converts the pager's 0-based index to a 1-based label: index 2 shows "3".
				tv_firstnum.setText(arg0+1+"");
			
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
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Creates a new view for each position and removes it in destroyItem. isViewFromObject
	 * compares by identity, which works because instantiateItem returns the page view itself as
	 * its key.
	 */
	private class Mypageradapter extends PagerAdapter{
		private ImageView imageView;
		private TextView tv_content;

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with no parent and added to the container at the end of this method.
			View view=inflater.inflate(R.layout.image_details, null);
			imageView=(ImageView) view.findViewById(R.id.sale_img);
			photo_loading = (ImageView) view.findViewById(R.id.photo_detail_loading);
			photo_loading.setImageResource(R.anim.loading_animation);
			animationDrawable = (AnimationDrawable) photo_loading.getDrawable(); // 背景动画
			animationDrawable.setOneShot(false);
			animationDrawable.start();
			// Takes final copies because the adapter fields and the activity fields are
			// overwritten by the next instantiateItem call, while the loader callback must change
			// this page's views.
			final ImageView pageImage = imageView;
			final ImageView pageLoading = photo_loading;
			final AnimationDrawable pageAnim = animationDrawable;
			FrameLayout.LayoutParams btnLytp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			btnLytp.gravity = Gravity.CENTER;
			imageView.setLayoutParams(btnLytp);	
			// Only the start and complete events are handled. SimpleImageLoadingListener does
			// nothing for the other events, so if loading ends another way the loading image stays
			// shown and the picture stays hidden.
			ImageLoader.getInstance().displayImage(imageList.get(position).getImage(), imageView, BeeFrameworkApp.options, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					pageLoading.setVisibility(View.VISIBLE);
					pageImage.setVisibility(View.GONE);
				}
				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					pageAnim.stop();
					pageLoading.setVisibility(View.GONE);
					pageImage.setVisibility(View.VISIBLE);
				}
			});
			container.addView(view);
			return view;
		}
	}

}
