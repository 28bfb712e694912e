/*
 * Base for views: mainView holds the root view, and loadView by default just returns this
 * instance.
 */
package com.dradatro.app.class_style;

import android.view.View;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

public class BaseView {
	/**
	 * 拿到FragmentView
	 * */
	public View mainView = null;
	public BaseView(){};
	public BaseView loadView(BaseEntity entity){
		return this;
	}
}
