/* Stand-in for the Baidu push SDK: no push channel is opened, nothing is delivered. */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void setTags(Context context, List<String> tags) {
	}

	public static void stopWork(Context context) {
	}
}
