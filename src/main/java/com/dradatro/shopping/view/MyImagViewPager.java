/*
 * Wraps a PdImagViewPager that fills this LinearLayout, and feeds it the image addresses taken
 * from a goods item's picture list. Both constructors create the pager, so setDatas can be called
 * as soon as the view exists.
 */
package com.dradatro.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dradatro.app.advancedA71021.view.PdImagViewPager;
import com.dradatro.shopping.bean.GoodsInfoImagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的图片轮播
 * 轮播本身(指示点、每 3 秒自动翻页)由 PdImagViewPager 完成, 这里把商品图片列表转成图片地址
 */
public class MyImagViewPager extends LinearLayout {

	private PdImagViewPager mPager;

	public MyImagViewPager(Context context) {
		super(context);
		init(context);
	}

	public MyImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mPager = new PdImagViewPager(context);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setDatas(List<GoodsInfoImagBean> item) {
		// 没有图片时不轮播
		if (item == null || item.size() == 0) {
			return;
		}
		List<String> urls = new ArrayList<String>();
		for (GoodsInfoImagBean bean : item) {
			urls.add(bean.getImage());
		}
		mPager.setDatas(urls);
	}
}
