/*
 * Full-screen pager of image URLs taken from the comma-separated "image_urls" extra, starting at
 * the "position" extra. text_page shows the page as "n/total". ViewPager creates and removes pages
 * as it scrolls. Each page inflates web_image_item and loads its URL through the shared
 * ImageLoader with BeeFrameworkApp.options. The page's loading view is hidden once loading
 * completes or fails.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeeFramework.BeeFrameworkApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页中图片的大图(供求详情的网页里点击图片打开)。
 * image_urls: 网页上所有图片的地址, 逗号分隔(assets/imageload.js); position: 点击的是第几张
 */
public class ShowWebImageActivity extends Activity {
	private ViewPager viewPager;
	private TextView text_page;
	/**
	 * Shared by the adapter, for count and URLs, and by the page counter.
	 */
	private String[] urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_image_activity);
		// "a.jpg,b.jpg" gives two pages. A missing extra becomes the text "null" through
		// String.valueOf, which gives one entry.
		urls = String.valueOf(getIntent().getStringExtra("image_urls")).split(",");
		// Zero-based index of the first page shown, 0 when absent.
		int position = getIntent().getIntExtra("position", 0);
		text_page = (TextView) findViewById(R.id.text_page);
		viewPager = (ViewPager) findViewById(R.id.web_image_viewpager);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so 1 is added for display: the third of five pages shows
				// "3/5".
				text_page.setText((position + 1) + "/" + urls.length);
			}
		});
		// ViewPager clamps the item to the valid range of pages.
		viewPager.setCurrentItem(position);
		// The counter is set from the pager's actual current item, so it is right even before any
		// page-change callback has fired.
		text_page.setText((viewPager.getCurrentItem() + 1) + "/" + urls.length);
	}

	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with attachToRoot false because the view is added to the container
			// explicitly below.
			View view = getLayoutInflater().inflate(R.layout.web_image_item, container, false);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			final View loading = view.findViewById(R.id.loading);
			ImageLoader.getInstance().displayImage(urls[position], image, BeeFrameworkApp.options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The spinner is hidden on success and on failure, so it never stays
							// up after a finished load.
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							loading.setVisibility(View.GONE);
						}
					});
			// The page must be added to the container before it is returned, or it would not be
			// shown.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes exactly the view that instantiateItem returned for this position.
			container.removeView((View) object);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
