/* Stand-in for the BeeFramework time helper: how long ago a server date ("yyyy-MM-dd HH:mm:ss",
 * also with '/') was, in Chinese; dates over 30 days old are shown as "yyyy-MM-dd". */
package com.BeeFramework.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	public static String timeAgo(String date) {
		if (date == null) return null;
		Date time;
		try {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.replace('/', '-'));
		} catch (ParseException e) {
			return date;
		}
		long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
		if (minutes < 1) return "刚刚";
		if (minutes < 60) return minutes + "分钟前";
		if (minutes < 24 * 60) return minutes / 60 + "小时前";
		if (minutes <= 30 * 24 * 60) return minutes / (24 * 60) + "天前";
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}
}
