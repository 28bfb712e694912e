/*
 * Starts a POST to the app's configured main address; each call builds a new MyTask, because an
 * AsyncTask instance executes only once.
 */
package com.dradatro.shopping.network;

import android.app.Activity;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.interface_back.HttpResponse;

public class Network {
	public static void httppost(Activity context,AbstractBaseParser baseparser,HttpResponse back){
		MyTask mytask=new MyTask(back, baseparser,context);
		mytask.execute(context.getString(R.string.main_url));
	}
}
