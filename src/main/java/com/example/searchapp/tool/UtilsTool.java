/*
 * Adds ad-image loading to the inherited UtilsTool helpers. One static DisplayImageOptions, built
 * when the class loads, is shared, so every ad image is cached in memory and on disc and stretched
 * to fill its ImageView exactly.
 */
package com.example.searchapp.tool;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 搜索模块的工具方法: 应用的 UtilsTool 加上广告图片的加载
 */
public class UtilsTool extends com.dradatro.app.advancedA71021.tool.UtilsTool {

	/** 广告图片: 拉伸铺满 */
	private static final DisplayImageOptions options_ad = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

	/**
	 * 加载广告图片
	 */
	public static void imageloadAd(Context context, ImageView imageView, String url) {
		// ImageLoader must already have been initialised with a configuration before this call,
		// and the image appears later because loading is asynchronous.
		ImageLoader.getInstance().displayImage(url, imageView, options_ad);
	}
}
