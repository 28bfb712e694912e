/*
 * Performs one POST off the UI thread. doInBackground splits the configured address into host and
 * path, sends the parser's JSON body through net, retries on failure and parses the reply, and
 * onPostExecute then hands the entity to the callback. checkURL and checkNet fill the URL and
 * network-style fields that net reads, and net re-checks the connection type before each attempt.
 */
package com.dradatro.shopping.network;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.shopping.interface_back.HttpResponse;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class MyTask extends AsyncTask<String, String, BaseEntity> {

	private HttpResponse callback = null;
	private AbstractBaseParser mBaseParse=null;
	private Activity mActivity=null;
	private String mainURL="";
	private String subURL="";
	private String NetStyle = "";
	/**
	 * net returns this in place of a body when any request step fails; doInBackground looks for it
	 * to decide on a retry.
	 */
	private final String NETSTYLE_ERROR="error";
	private final String NETSTYLE_NORMAL="normal";
	private final String NETSTYLE_CMWAP="cmwap";
	private String cmwap = "10.0.0.172";
	public MyTask(HttpResponse back, AbstractBaseParser baseParse, Activity activity) {
		callback = back;
		mBaseParse=baseParse;
		mActivity=activity;
	}
	private void checkURL(String url){
		if(url!=null&&!"".equals(url)){
			// Splits at the first '/': "host/api/x" gives mainURL "host" and subURL "/api/x". The
			// address must carry no scheme and must contain a '/'.
			int poisition=url.indexOf("/");
			mainURL=url.substring(0, poisition);
			subURL=url.substring(poisition, url.length());
		}
	}
	private void checkNet(){
		ConnectivityManager manager=(ConnectivityManager) mActivity.getSystemService(mActivity.CONNECTIVITY_SERVICE);
		NetworkInfo netWrokInfo=manager.getActiveNetworkInfo();
		if(netWrokInfo==null||!netWrokInfo.isAvailable()){
			NetStyle=NETSTYLE_ERROR;
		}else{
			if((netWrokInfo==null||!netWrokInfo.isAvailable())==false){
				// cmwap is chosen only for a mobile connection whose extra info mentions cmwap;
				// every other available connection counts as normal.
				if ((netWrokInfo.getTypeName().toLowerCase().indexOf("mobile") != -1) && netWrokInfo.getExtraInfo() != null && (netWrokInfo.getExtraInfo().indexOf("cmwap") != -1)){
					NetStyle = NETSTYLE_CMWAP;
				}else{
					NetStyle = NETSTYLE_NORMAL;
				}
			}
		}
	}

	@Override
	protected void onPostExecute(BaseEntity result) {
		super.onPostExecute(result);
		// onPostExecute runs on the UI thread; the result is whatever the parser returned, passed
		// on as is.
		callback.comeback(result);
	}

	@Override
	protected BaseEntity doInBackground(String... url) {
		checkURL(url[0]);
		String sendtext=mBaseParse.getSendJson();
		String backString = net(sendtext);
		// Up to three attempts in total; a reply that is null, empty, or contains "error"
		// anywhere, even inside an otherwise valid body, triggers another try.
		if(backString==null||"".equals(backString)||backString.indexOf(NETSTYLE_ERROR)!=-1){
			backString = net(sendtext);
			if(backString==null||"".equals(backString)||backString.indexOf(NETSTYLE_ERROR)!=-1){
				backString = net(sendtext);
			}
		}
		// After the last attempt the string goes to the parser as is, and it may be the "error"
		// marker.
		return mBaseParse.parser(backString);
	}
	private String net(String sendtext) {
		URL url = null;
		String backstring="";
		HttpURLConnection conn = null;
		BufferedWriter output = null;
		InputStream input = null;
		ByteArrayOutputStream buf = null;
		try {
			checkNet();
			String uurrll;
			if(NetStyle.equals(NETSTYLE_CMWAP)){
				uurrll="http://"+cmwap+subURL;
			}else{
				uurrll="http://"+mainURL+subURL;
			}
			Debug.out("uurrll:"+uurrll);
			url = new URL(uurrll);
			conn = (HttpURLConnection) url.openConnection();
			// Names the real host, which the cmwap route's URL lacks because it points at the
			// gateway address; on a normal connection it repeats the host already in the URL.
			conn.setRequestProperty("X-Online-Host", mainURL);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("content-type","text/html");
			// Connecting and reading each wait up to 60 seconds per attempt.
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			conn.connect();
			output = new BufferedWriter(new OutputStreamWriter(conn
					.getOutputStream(), "UTF-8"));
			output.write(sendtext);
			Debug.out(sendtext);
			output.flush();
			output.close();
			input = conn.getInputStream();
			buf = new ByteArrayOutputStream();
			byte[] ch = new byte[256];
			int len = 0;
			// Reads 256-byte chunks until read returns -1 at the end of the stream, then decodes
			// the whole body as UTF-8.
			while ((len = input.read(ch)) >= 0) {
				buf.write(ch, 0, len);
			}
			byte[] response = buf.toByteArray();
			buf.close();
			backstring = new String(response, "UTF-8");
			input.close();
			Debug.out(backstring);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			backstring=NETSTYLE_ERROR;
		} catch (ProtocolException e) {
			e.printStackTrace();
			backstring=NETSTYLE_ERROR;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			backstring=NETSTYLE_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			backstring=NETSTYLE_ERROR;
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return backstring;
	}


}
