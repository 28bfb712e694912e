/*
 * Copies one asset into a destination file in 1 KB chunks and returns the file, or null on
 * failure.
 */
package com.dradatro.app.advancedA71021.tool;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拷贝assets下的文件
 */
public class CopyAssetUtil {

	/**
	 * 把assets下的文件拷贝到des(des已存在且不为空则不拷贝)
	 * @return 拷贝好的文件,失败返回null
	 */
	public static File copyAssertFile(Context context, String filename, File des) {
		// An existing non-empty file is reused as is, without comparing contents.
		if (des.exists() && des.length() > 0) {
			return des;
		}
		try {
			InputStream is = context.getAssets().open(filename);
			FileOutputStream fos = new FileOutputStream(des);
			try {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			} finally {
				fos.close();
				is.close();
			}
			return des;
		} catch (Exception e) {
			e.printStackTrace();
			// A partial copy is deleted so the next call does not reuse it.
			des.delete();
			return null;
		}
	}
}
