/*
 * Slides this frame's content in from the right by scrolling it. A scroll x of 0 shows the
 * content, and a scroll x of minus the width pushes it past the right edge. openLayer and
 * closeLayer record the state in mOpened, then either jump or start a Scroller run that
 * computeScroll advances on each frame. onSizeChanged pins a closed layer to the new width.
 */
package com.dradatro.app.advancedA71021.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 从右侧滑入的面板。关闭时内容移出右边界,打开时滑回。
 * 面板本身的背景不随内容移动,背景请设在子View上。
 */
public class SlidingLayer extends FrameLayout {

	private static final int DURATION = 300;

	private Scroller mScroller;
	private boolean mOpened;

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void openLayer(boolean smoothAnim) {
		mOpened = true;
		scrollLayer(0, smoothAnim);
	}

	public void closeLayer(boolean smoothAnim) {
		mOpened = false;
		// Before the first layout getWidth() is 0, so this target is 0 and the layer stays visible
		// until onSizeChanged moves it to -w.
		scrollLayer(-getWidth(), smoothAnim);
	}

	private void scrollLayer(int x, boolean smoothAnim) {
		if (smoothAnim) {
			// startScroll takes a delta, not a target: going from -480 to 0 passes +480, run over
			// 300 ms.
			mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
			invalidate();
		} else {
			mScroller.abortAnimation();
			scrollTo(x, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			// Asks for another frame, so computeScroll keeps stepping until computeScrollOffset
			// reports the run is finished.
			postInvalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 宽度变化后保持关闭状态
		if (!mOpened) {
			mScroller.abortAnimation();
			scrollTo(-w, 0);
		}
	}
}
