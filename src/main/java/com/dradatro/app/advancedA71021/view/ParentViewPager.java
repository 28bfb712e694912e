/*
 * Outer ViewPager that treats any nested ViewPager as scrollable, so horizontal drags that start
 * on an inner pager go to that pager and do not switch outer pages.
 */
package com.dradatro.app.advancedA71021.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 外层(各栏目标签页)的 ViewPager
 * 页面里还有横向的 ViewPager (广告轮播、分类画廊) 时, 在它们上面的横向拖动交给里面的 ViewPager
 */
public class ParentViewPager extends ViewPager {

	public ParentViewPager(Context context) {
		super(context);
	}

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Returns true for any inner ViewPager whatever dx is, even when that pager is already on
		// its first or last page.
		if (v != this && v instanceof ViewPager) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
