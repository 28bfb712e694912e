/*
 * Opens MsgPushActivity for every broadcast it receives, without reading the Intent's contents.
 */
package com.dradatro.app.advancedA71021;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送通知被点击：打开消息中心
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent msgIntent = new Intent(context, MsgPushActivity.class);
		// Starting an activity from a non-activity Context such as a receiver's requires
		// FLAG_ACTIVITY_NEW_TASK.
		msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(msgIntent);
	}
}
