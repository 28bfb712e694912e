/*
 * Computes the MD5 of pack followed by className, encoded as UTF-8, and returns it as lowercase
 * hex.
 */
package com.dradatro.app.advance.md5;

import java.security.MessageDigest;

/**
 * 请求校验串
 */
public class Key {

	/**
	 * pack + className 的MD5(32位小写十六进制)
	 */
	public String getChecksum(String pack, String className) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((pack + className).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking turns a negative byte such as -1 into 255, which prints as "ff". The 16
				// digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 和 UTF-8 总是可用
			throw new RuntimeException(e);
		}
	}
}
