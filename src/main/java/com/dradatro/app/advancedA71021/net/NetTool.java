/*
 * Static entry points that show an optional progress dialog and start one NetTask per request.
 */
package com.dradatro.app.advancedA71021.net;

import android.app.Activity;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

public class NetTool {
	/**
	 * Uses the host stored in the main_url string resource.
	 */
	public static void netWork(NetTaskResultInterface ntri,
			AbstractBaseParser baseparser,
			MyProgressDialog myProgressDialog, Activity act) {
		netWork(act.getString(R.string.main_url), ntri, baseparser,
				myProgressDialog, act);
	}

	public static void netWork(String url, NetTaskResultInterface ntri,
			AbstractBaseParser baseparser,
			MyProgressDialog myProgressDialog, Activity act) {
		// NetTask never touches the dialog, so it stays shown until something else dismisses it.
		if (myProgressDialog != null)
			myProgressDialog.showProgressDialog();
		NetTask netTask = new NetTask(ntri, baseparser,act);
		// A new task is built on each call because an AsyncTask instance can be executed only
		// once.
		netTask.execute(url);
	}
}
