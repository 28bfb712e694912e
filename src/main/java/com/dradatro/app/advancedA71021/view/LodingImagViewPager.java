/*
 * Wraps a ViewPager from an inflated PagerContainer, together with a row of indicator dots, inside
 * this LinearLayout. setDatasProduct uses the item list only for its size: it creates one
 * ImageView page and one dot per item, then attaches an adapter and a page-change listener. The
 * adapter fills each page with a drawable chosen by position through reflection. Selecting a page
 * moves the highlighted dot and reports the position to the optional ImageItemListener.
 */
package com.dradatro.app.advancedA71021.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.app.advancedA71021.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LodingImagViewPager extends LinearLayout {
	private PagerContainer mContainer;
	private LinearLayout.LayoutParams params;
	private View view;
	private Context mContext;
	/**
	 * Holds page views in adapter order; instantiateItem indexes it directly by position, so it
	 * must hold at least getCount() entries.
	 */
	private List<ImageView> contains;
	private LinearLayout gallery_out;
	private List<String> items;
	private ViewPager pager;
	private ImageItemListener mImageItemListener;

	public interface ImageItemListener {
		public void itemclik(int position);
	}

	public LodingImagViewPager(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public void setonImageSlectListener(ImageItemListener mImageItemListener) {
		this.mImageItemListener = mImageItemListener;
	}

	public LodingImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * Both constructors run this, so the pager layout always fills this view before any data is
	 * set.
	 */
	private void init() {
		view = View.inflate(mContext, R.layout.view_pager, null);
		mContainer = (PagerContainer) view.findViewById(R.id.pager_container);
		contains = new ArrayList<ImageView>();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		addView(view, params);
	}

	public void setOnItemClick(AdapterView.OnItemClickListener listener) {
	}

	/**
	 * The list must be non-empty, because the first dot is highlighted afterwards and an empty
	 * list leaves no child at index 0.
	 */
	public void setDatasProduct(List<String> item) {
		this.items = item;
		gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);
		for (int i = 0; i < items.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			contains.add(imageView);
		}
		gallery_out.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.drawable.radiobtn_unselected);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 20, 10, 20);
			iv.setLayoutParams(params);
			gallery_out.addView(iv);
		}

		pager = mContainer.getViewPager();
		PagerAdapter adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// An offscreen limit equal to the page count keeps every page attached, so each one is
		// instantiated once and not destroyed while the user swipes.
		pager.setOffscreenPageLimit(adapter.getCount());
		pager.setPageMargin(150);
		pager.setOffscreenPageLimit(adapter.getCount());
		// Highlights dot 0 to match the page the pager shows first.
		gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
		// With clipping off, neighbouring pages separated by the 150-pixel margin can draw beyond
		// the pager's bounds.
		pager.setClipChildren(false);
		pager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	private class MyPagerAdapter extends PagerAdapter {
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Reuses the ImageView created for this position in setDatasProduct rather than making
			// a new one.
			ImageView img = (ImageView) contains.get(position);
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			params.height = 50;
			img.setLayoutParams(params);
			// Position 0 gets img1, position 1 gets img2, and every later position gets img3; for
			// example, five items show img1, img2, img3, img3, img3.
			if (position == 0) {
				getImageByReflect("img1", img);
			} else if (position == 1) {
				getImageByReflect("img2", img);

			} else {
				getImageByReflect("img3", img);

			}
			container.addView(contains.get(position), params);
			return contains.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Clears every dot before marking the selected one, so exactly one dot is highlighted
			// after each page change.
			for (int i = 0; i < items.size(); i++) {
				gallery_out.getChildAt(i).setBackgroundResource(R.drawable.radiobtn_unselected);
			}
			gallery_out.getChildAt(position).setBackgroundResource(R.drawable.radiobtn_selected);
			if (mImageItemListener != null) {
				mImageItemListener.itemclik(position);

			}
		}
	}

	// Looks up a drawable resource id by its field name in R.drawable
	private void getImageByReflect(String imageName, ImageView img) {
		try {
			// The drawable field is static, so the object passed to getInt is ignored; an unknown
			// name throws, the exception is swallowed, and the image keeps its previous
			// background.
			Field field = Class.forName("com.dradatro.app.advancedA71021.R$drawable").getField(imageName);
			if (field != null) {
				img.setBackgroundResource(field.getInt(field));
			}
		} catch (Exception e) {
	
		}
	}

}
