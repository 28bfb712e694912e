/*
 * Holds a ViewPager and forwards its own touch events to it, shifted so that each gesture starts
 * at the container's centre. Children are not clipped, so pages beside the pager stay visible.
 * onFinishInflate finds the pager, onSizeChanged records the centre, and onTouchEvent moves and
 * relays each event.
 */
package com.dradatro.app.advancedA71021.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 包着轮播 ViewPager 的容器
 * 不裁剪子视图, 落在 ViewPager 之外的触摸也交给 ViewPager, 以便拖动两侧露出的页面
 */
public class PagerContainer extends FrameLayout {

	private ViewPager mPager;
	private Point mCenter = new Point();
	private Point mInitialTouch = new Point();

	public PagerContainer(Context context) {
		super(context);
		init();
	}

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClipChildren(false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the first ViewPager child is used. If there is none, mPager stays null and touches
		// get plain FrameLayout handling.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof ViewPager) {
				mPager = (ViewPager) getChildAt(i);
				break;
			}
		}
	}

	public ViewPager getViewPager() {
		return mPager;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mCenter.x = w / 2;
		mCenter.y = h / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mPager == null) {
			return super.onTouchEvent(ev);
		}
		// 以按下点为基准, 把触摸平移到 ViewPager 中间交给它处理
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mInitialTouch.x = (int) ev.getX();
			mInitialTouch.y = (int) ev.getY();
		}
		// The offset is fixed at ACTION_DOWN, so every event of a gesture is moved by the same
		// amount. With a centre at x 200 and a touch down at 50, the offset is +150, and a move to
		// 80 arrives as 230, which keeps the 30 px drag.
		ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
		return mPager.dispatchTouchEvent(ev);
	}
}
