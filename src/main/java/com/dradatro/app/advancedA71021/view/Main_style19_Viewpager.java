/*
 * Presents up to eight menu shortcuts on a two-page ViewPager, with four image slots per page
 * taken from the same inflated layout. setDatas builds the two pages and two indicator dots and
 * attaches the adapter. When a page is instantiated, the adapter binds all eight slots, sets their
 * click listener and loads images from the items' URLs. A click maps its slot to a menu index, and
 * changeview then opens an activity chosen by the item's menu id, switches the SlidingActivity
 * fragment by its order id, or shows a toast.
 */
package com.dradatro.app.advancedA71021.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.ArrayList;
import java.util.List;

public class Main_style19_Viewpager extends LinearLayout {
	private PagerContainer mContainer;
	private LinearLayout.LayoutParams params;
	private View view;
	private Context mContext;
	/**
	 * Holds the two inflated pages; the adapter's count and the number of dots both come from this
	 * list, not from the number of items.
	 */
	private List<View> contains;
	private LinearLayout gallery_out;
	private List<MianViewstlyBean> item;
	private ViewPager pager;
	private ImageView img;
	/**
	 * The img_1 to img_8 fields are only assigned in instantiateItem: slots 1–4 sit on the first
	 * page and slots 5–8 on the second, matching item indexes 0–7.
	 */
	private ImageView img_1;
	private ImageView img_2;
	private ImageView img_3;
	private ImageView img_4;
	private ImageView img_5;
	private ImageView img_6;
	private ImageView img_7;
	private ImageView img_8;

	public Main_style19_Viewpager(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public Main_style19_Viewpager(Context context, ViewPager parentViewPager) {
		super(context);
		mContext = context;
		init();
	}

	public Main_style19_Viewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		view = View.inflate(mContext, R.layout.main_viewpager_style19, null);
		mContainer = (PagerContainer) view.findViewById(R.id.pager_container);
		contains = new ArrayList<View>();
		addView(view);
	}

	public void setOnItemClick(AdapterView.OnItemClickListener listener) {
	}

    /**
     * Converts the clicked slot into an item index (img_1 gives 0, img_8 gives 7); clicks from any
     * other view do nothing.
     */
    public OnClickListener listener =   new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == img_1) {
				changeview(0);
			} else if (v == img_2) {
				changeview(1);
			} else if (v == img_3) {
				changeview(2);
			} else if (v == img_4) {
				changeview(3);
			} else if (v == img_5) {
				changeview(4);
			} else if (v == img_6) {
				changeview(5);
			} else if (v == img_7) {
				changeview(6);
			} else if (v == img_8) {
				changeview(7);
			}

		}
	};
	
	/**
	 * The list needs at least one entry, because instantiateItem reads item 0 without checking the
	 * size.
	 */
	public void setDatas(List<MianViewstlyBean> item) {
		this.item = item;
		gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);
		contains.add(View.inflate(mContext, R.layout.main_viewpager_layout_style19, null));
		contains.add(View.inflate(mContext, R.layout.main_viewpager_layout_style19, null));
		gallery_out.removeAllViews();
		for (int i = 0; i < contains.size(); i++) {
			ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.drawable.radiobtn_unselected);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 3, 10, 3);
			iv.setLayoutParams(params);
			gallery_out.addView(iv);
		}

		pager = mContainer.getViewPager();
		PagerAdapter adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// A limit of 2 keeps both pages attached, so neither is destroyed and re-created while
		// swiping.
		pager.setOffscreenPageLimit(adapter.getCount());
		// Highlights the first dot because the pager opens on page 0.
		gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
		pager.setClipChildren(false);
		pager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	private class MyPagerAdapter extends PagerAdapter {
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Every call binds both pages regardless of position, so whichever page is
			// instantiated first wires all eight slots, and the later call repeats the same work.
			View view1 = contains.get(0);
			View view2 = contains.get(1);

			img_1 = (ImageView) view1.findViewById(R.id.style19_pager_image01);
			img_2 = (ImageView) view1.findViewById(R.id.style19_pager_image02);
			img_3 = (ImageView) view1.findViewById(R.id.style19_pager_image03);
			img_4 = (ImageView) view1.findViewById(R.id.style19_pager_image04);

			img_5 = (ImageView) view2.findViewById(R.id.style19_pager_image01);
			img_6 = (ImageView) view2.findViewById(R.id.style19_pager_image02);
			img_7 = (ImageView) view2.findViewById(R.id.style19_pager_image03);
			img_8 = (ImageView) view2.findViewById(R.id.style19_pager_image04);

			// 点击事件
			img_1.setOnClickListener(listener);
			img_2.setOnClickListener(listener);
			img_3.setOnClickListener(listener);
			img_4.setOnClickListener(listener);

			img_5.setOnClickListener(listener);
			img_6.setOnClickListener(listener);
			img_7.setOnClickListener(listener);
			img_8.setOnClickListener(listener);

			// 装载图片
			UtilsTool.imageload(mContext, img_1, item.get(0).getImageUrl());
			UtilsTool.imageload(mContext, img_1, item.get(0).getImageUrl());
			// The size checks skip slots with no matching item; with five items, slots 1–5 get
			// images and slots 6–8 keep the layout's default look.
			if (item.size() > 1) UtilsTool.imageload(mContext, img_2, item.get(1).getImageUrl());
			if (item.size() > 2) UtilsTool.imageload(mContext, img_3, item.get(2).getImageUrl());
			if (item.size() > 3) UtilsTool.imageload(mContext, img_4, item.get(3).getImageUrl());

			if (item.size() > 4) UtilsTool.imageload(mContext, img_5, item.get(4).getImageUrl());
			if (item.size() > 5) UtilsTool.imageload(mContext, img_6, item.get(5).getImageUrl());
			if (item.size() > 6) UtilsTool.imageload(mContext, img_7, item.get(6).getImageUrl());
			if (item.size() > 7) UtilsTool.imageload(mContext, img_8, item.get(7).getImageUrl());
			// Only the page for this position is added to the container, even though both pages
			// were bound above.
			container.addView(contains.get(position));
			return contains.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return contains.size();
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
			// Resets both dots and then highlights the selected page's dot, so exactly one dot
			// stays highlighted.
			for (int i = 0; i < contains.size(); i++) {
				gallery_out.getChildAt(i).setBackgroundResource(R.drawable.radiobtn_unselected);
			}
			gallery_out.getChildAt(position).setBackgroundResource(R.drawable.radiobtn_selected);
		}
	}

	@SuppressLint("ShowToast")
	private void changeview(int position) {
		// An index past the end of the list is ignored; for example, with three items, tapping
		// img_5 (index 4) does nothing.
		if (position >= item.size()) return;
		
	    // The menu id is trimmed and then checked against fixed names in order, and the first
	    // match picks which activity to open from this view's context.
	    if ("Favorites".equals(item.get(position).getMenuId().trim())) {
			
			Intent intent = new Intent(mContext,CollectActivity.class);
			mContext.startActivity(intent);
		}else if("Comment".equals(item.get(position).getMenuId().trim())){
			
			Intent intent = new Intent(mContext,MyCommentActivity.class);
			mContext.startActivity(intent);
		}else if("Order".equals(item.get(position).getMenuId().trim())){
			
			Intent intent = new Intent(mContext,MyOrdersActivity.class);
			mContext.startActivity(intent);
			
		}else if("Cart".equals(item.get(position).getMenuId().trim())){
			
			Intent intent = new Intent(mContext,Shopping_Buy_Car.class);
    		mContext.startActivity(intent);
    		
		}else if("Msg".equals(item.get(position).getMenuId().trim())){
			
			Intent intent = new Intent(mContext,MsgActivity.class);
    		mContext.startActivity(intent);
			
		}else{
			// For any other menu id, an order id that is "0" after trimming shows a short toast;
			// any other value is parsed as an integer and passed to the SlidingActivity instance
			// to change its fragment, so a non-numeric value makes parseInt throw.
			String orderId_7=item.get(position).getOrderId();
			if(!orderId_7.trim().equals("0")){
				SlidingActivity.getInstance().changeFragment(Integer.parseInt(orderId_7));
			}else{
				Toast.makeText(mContext, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
