/*
 * Decodes a locally cached image file into a Bitmap. It returns null when the file cannot be
 * opened.
 */
package com.dradatro.shopping.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 读取本地缓存的图片
 */
public class GetBitmap {

	/**
	 * 从本地文件得到图片, 读不到时返回 null
	 */
	public static Bitmap getLoacalBitmap(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			return BitmapFactory.decodeStream(fis);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed in finally after decodeStream has read it, on both the success
			// path and the error path.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
