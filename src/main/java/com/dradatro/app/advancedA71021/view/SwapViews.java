/*
 * Runs as a Runnable that finishes a flip between two views: an mPosition of 0 or more reveals
 * secondView with a turn from 270 to 360 degrees, and anything below reveals firstView with a turn
 * from 90 back to 0.
 */
package com.dradatro.app.advancedA71021.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.dradatro.app.advancedA71021.tool.Rotate3dAnimation;

/**
 * Swaps the visibility of the two views and plays the second half
 * of the 3D rotation on the container.
 */
public class SwapViews implements Runnable {

	private final int mPosition;
	private ViewGroup firstView;
	private ViewGroup secondView;
	private View mContaiter;

	public SwapViews(final int position,ViewGroup firstView,ViewGroup secondView,View mContaiter) {
		mPosition = position;
		this.firstView = firstView;
		this.secondView = secondView;
		this.mContaiter = mContaiter;
	}

	@Override
	public void run() {
		// The pivot is the container's middle; a 720 by 400 pixel container gives (360, 200).
		final float centerX = mContaiter.getWidth() / 2.0f;
		final float centerY = mContaiter.getHeight() / 2.0f;
		Rotate3dAnimation rotation;

		if (mPosition > -1) {
			firstView.setVisibility(View.GONE);
			secondView.setVisibility(View.VISIBLE);
			secondView.requestFocus();

			rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
		} else {
			secondView.setVisibility(View.GONE);
			firstView.setVisibility(View.VISIBLE);
			firstView.requestFocus();

			rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
		}

		rotation.setDuration(500);
		// fillAfter keeps the final transform after the 500 ms decelerating turn ends.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		mContaiter.startAnimation(rotation);
	}
}
