/*
 * Exposes the base MyGridView under this package with the three standard View constructors, each
 * of which only delegates to the parent.
 */
package com.example.searchapp.widet;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随内容全部展开的 GridView, 即应用的 MyGridView
 */
public class MyGridView extends com.dradatro.app.advancedA71021.view.MyGridView {

	public MyGridView(Context context) {
		super(context);
	}

	/**
	 * This is the constructor used when the view is inflated from layout XML.
	 */
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
