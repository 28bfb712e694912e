/*
 * Downloads bitmaps by URL on background threads, keeps each success in a map and reports it to
 * the listener on the activity's UI thread. The loading set keeps a URL from being fetched twice
 * at once.
 */
package com.dradatro.app.advancedA71021.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 加载网络图片,加载完成后在UI线程回调
 */
public class LoadImage {

	private Activity activity;
	private ImageLoadListener listener;
	/**
	 * Bitmaps stay referenced for as long as this object lives.
	 */
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/** 正在加载的url */
	private HashSet<String> loading = new HashSet<String>();

	public LoadImage(Activity activity, ImageLoadListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * 返回已缓存的图片;没有则返回null并开始加载
	 */
	public Bitmap getBitmap(final String url) {
		synchronized (cache) {
			Bitmap bitmap = cache.get(url);
			// add returns false for a URL already in flight, so a repeated call returns null
			// without starting a second thread.
			if (bitmap != null || !loading.add(url)) {
				return bitmap;
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				synchronized (cache) {
					// Removing the URL under the same lock lets a failed URL be tried again on the
					// next call.
					loading.remove(url);
					if (bitmap != null) {
						cache.put(url, bitmap);
					}
				}
				// Only successes reach the listener; a failure gives no callback.
				if (bitmap != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.imageLoadOk(bitmap, url);
						}
					});
				}
			}
		}.start();
		return null;
	}

	private static Bitmap load(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public interface ImageLoadListener {
		public void imageLoadOk(Bitmap bitmap, String url);
	}
}
