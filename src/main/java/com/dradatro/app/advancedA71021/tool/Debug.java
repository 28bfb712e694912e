/*
 * Writes debug messages to logcat under one tag, and can append them to log.txt in a cache
 * directory.
 */
package com.dradatro.app.advancedA71021.tool;

import android.content.Context;
import android.util.Log;

import com.BeeFramework.BeeFrameworkApp;

import java.io.File;
import java.io.FileWriter;

/**
 * 调试输出
 */
public class Debug {

	private static final String TAG = "Debug";

	public static void out(String msg) {
		// Concatenating with "" turns a null message into the text "null".
		Log.d(TAG, "" + msg);
	}

	public static void showlog(String msg) {
		Log.i(TAG, "" + msg);
	}

	/**
	 * 把内容追加到日志文件 log.txt(SD卡缓存目录,没有则应用缓存目录)
	 */
	public static synchronized void savefile(String msg) {
		// Failures are only logged as warnings; the method is synchronized so concurrent appends
		// do not interleave.
		try {
			Context context = BeeFrameworkApp.getInstance();
			// The external cache directory can be null when unavailable, hence the internal
			// fallback.
			File dir = context.getExternalCacheDir();
			if (dir == null) {
				dir = context.getCacheDir();
			}
			FileWriter writer = new FileWriter(new File(dir, "log.txt"), true);
			writer.write(msg + "\n");
			writer.close();
		} catch (Exception e) {
			Log.w(TAG, "savefile: " + e);
		}
	}
}
