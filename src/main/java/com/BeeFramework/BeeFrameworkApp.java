/*
 * Application subclass that sets up shared services when the process starts. onCreate stores
 * itself for getInstance, starts Universal Image Loader with its default configuration, and builds
 * the shared DisplayImageOptions. It then creates a Baidu LocationClient with a listener and
 * fetches the vibrator service. The listener copies each non-null fix into Const's latitude,
 * longitude and position, and only then broadcasts an Intent with action "gps". Receivers of that
 * broadcast can therefore read all three Const values.
 */
package com.BeeFramework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.dradatro.shopping.MyApp;
import com.example.searchapp.consts.Const;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 应用的 Application
 */
public class BeeFrameworkApp extends MyApp {

	/**
	 * Assigned in onCreate, so getInstance returns null if it is called before
	 * Application.onCreate has run.
	 */
	private static BeeFrameworkApp instance;

	/** 大图浏览用的图片加载选项 */
	public static DisplayImageOptions options;

	/** 百度定位 */
	public LocationClient mLocationClient;
	/**
	 * Filled from getSystemService in onCreate.
	 */
	public Vibrator mVibrator01;

	public static BeeFrameworkApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// 初始化图片加载
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Pages in ShowWebImageActivity use these options. Images are cached in memory and on disk
		// and scaled exactly. RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888, which
		// halves the memory of a large image.
		options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		mLocationClient = new LocationClient(this);
		// The listener is an inner class, so it can call sendBroadcast on this Application.
		mLocationClient.registerLocationListener(new MyLocationListener());
		mVibrator01 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * 定位结果: 记下经纬度和地址, 并广播 "gps"
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored: Const keeps its old values and no broadcast is sent.
			if (location == null)
				return;
			// Coordinates are stored as text through String.valueOf, for example 31.2 becomes
			// "31.2".
			Const.setLat(String.valueOf(location.getLatitude()));
			Const.setLng(String.valueOf(location.getLongitude()));
			Const.position = location.getAddrStr();
			// Sent last, so the three Const values are already updated when receivers run.
			sendBroadcast(new Intent("gps"));
		}

		/**
		 * POI results are ignored.
		 */
		@Override
		public void onReceivePoi(BDLocation poi) {
		}
	}
}
