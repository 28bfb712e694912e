/*
 * Static helpers for the payment screens: an alert with a single confirm button, a progress dialog
 * handed back to the caller, and a debug log line.
 */
package com.dradatro.shopping.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

/**
 * 支付用到的对话框和日志
 */
public class BaseHelper {

	/**
	 * 显示一个只有"确定"按钮的提示框
	 */
	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		AlertDialog.Builder tDialog = new AlertDialog.Builder(context);
		tDialog.setIcon(icon);
		tDialog.setTitle(strTitle);
		tDialog.setMessage(strText);
		// A null listener means the button only closes the dialog.
		tDialog.setPositiveButton("确定", null);
		tDialog.show();
	}

	/**
	 * 显示进度框
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		// The dialog is already showing when it is returned, so the caller keeps the reference and
		// dismisses it.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static void log(String tag, String info) {
		// A null info is replaced by the text null, so Log.d always receives a message string.
		Log.d(tag, info == null ? "null" : info);
	}
}
