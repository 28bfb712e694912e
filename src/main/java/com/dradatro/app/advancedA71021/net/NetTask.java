package com.dradatro.app.advancedA71021.net;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.app.advancedA71021.tool.Debug;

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

/**
 * 开启线程类
 */
public class NetTask extends AsyncTask<String, String, BaseEntity> {
	/**
	 * Receives the parsed entity in onPostExecute, including a null one.
	 */
	private NetTaskResultInterface callback = null;
	/**
	 * Supplies the request body and turns the raw reply text into an entity.
	 */
	private AbstractBaseParser mBaseParse = null;
	private Activity mActivity = null;
	/**
	 * Stays empty if execute gets a null or empty string; new URL("") then throws
	 * MalformedURLException, so every attempt returns "error".
	 */
	private String subURL = "";
	/**
	 * Set by checkNet before each attempt; net only compares it against NETSTYLE_CMWAP.
	 */
	private String NetStyle = "";

	private final String NETSTYLE_ERROR = "error";
	private final String NETSTYLE_NORMAL = "normal";
	private final String NETSTYLE_CMWAP = "cmwap";
	private String cmwap = "10.0.0.172";

	public NetTask(NetTaskResultInterface back, AbstractBaseParser baseParse,
			Activity activity) {
		callback = back;
		mBaseParse = baseParse;
		mActivity = activity;

	}

	private void checkURL(String url) {
		if (url != null && !"".equals(url)) {
			subURL = "http://" + url;
		}

	}

	/**
	 * A mobile network whose extra info contains "cmwap" gets NETSTYLE_CMWAP; any other available
	 * network gets NETSTYLE_NORMAL; a missing or unavailable network gets NETSTYLE_ERROR.
	 */
	private void checkNet() {
		ConnectivityManager conn = (ConnectivityManager) mActivity
				.getSystemService(mActivity.CONNECTIVITY_SERVICE);
		NetworkInfo netWrokInfo = conn.getActiveNetworkInfo();
		if (netWrokInfo == null || !netWrokInfo.isAvailable()) {
			// 当前网络不可用
			NetStyle = NETSTYLE_ERROR;
		} else if (netWrokInfo != null && netWrokInfo.isAvailable()) {
			// 判断是否为移动网络
			if (netWrokInfo.getTypeName().toLowerCase().indexOf("mobile") != -1) {
				if (netWrokInfo.getExtraInfo() != null
						&& netWrokInfo.getExtraInfo().indexOf("cmwap") != -1) {
					NetStyle = NETSTYLE_CMWAP;
				}else {
					NetStyle=NETSTYLE_NORMAL;
				}
			}else{
				NetStyle=NETSTYLE_NORMAL;
			}
		}

	}

	@Override
	protected void onPostExecute(BaseEntity result) {
		super.onPostExecute(result);
		// callback must be non-null, because it is called for a null result as well.
		if (result != null)
			callback.netTaskResultInterface(result);
		else {
			Toast.makeText(mActivity, "没有数据了！", Toast.LENGTH_SHORT).show();
			callback.netTaskResultInterface(result);
		}
	}

	@Override
	protected BaseEntity doInBackground(String... url) {
		// Only the first argument is read.
		checkURL(url[0]);
		String sendtext = mBaseParse.getSendJson();
		String backString = null;

		// net returns NETSTYLE_ERROR on exceptions, so a failed attempt contains "error" and
		// triggers a retry, with at most three calls in total; a real reply that contains the text
		// "error" is also retried.
		backString = net(sendtext);
		// 请求失败时最多再重试两次
		if (backString == null || "".equals(backString)
				|| backString.indexOf("error") != -1) {
			backString = net(sendtext);
			if (backString == null || "".equals(backString)
					|| backString.indexOf("error") != -1) {
				backString = net(sendtext);
			}
		}
		// The parser receives the third reply even if it is still "error" or empty.
		return mBaseParse.parser(backString);
	}

	private String net(String sendtext) {
		String backstring = null;
		BufferedWriter buff = null;
		InputStream cin = null;
		HttpURLConnection connection = null;
		ByteArrayOutputStream baos = null;
		try {
			// 连接网络请求数据
			checkNet();

			URL url = new URL(subURL);
			connection = (HttpURLConnection) url.openConnection();
			// On a cmwap connection, this header carries the full URL.
			if (NetStyle.equals(NETSTYLE_CMWAP)) {
				connection.setRequestProperty("X-Online-Host", subURL);
			}
			// 读取数据流
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("content-type", "text/html");
			// Each attempt can wait up to one minute to connect and another minute to read, so
			// three attempts can take several minutes.
			connection.setConnectTimeout(60000);
			connection.setReadTimeout(60000);
			connection.connect();
			buff = new BufferedWriter(new OutputStreamWriter(
					connection.getOutputStream(), "UTF-8"));
			buff.write(sendtext);
			Debug.out(sendtext);
			buff.flush();
			buff.close();
			cin = connection.getInputStream();
			baos = new ByteArrayOutputStream();
			byte[] ch = new byte[256];
			int len;
			// read returns -1 at end of stream; all bytes are collected before decoding, so a
			// UTF-8 character split across 256-byte chunks still decodes correctly.
			while ((len = cin.read(ch)) >= 0) {
				baos.write(ch, 0, len);
			}
			byte[] eb = baos.toByteArray();
			baos.close();
			backstring = new String(eb, "UTF-8");
			cin.close();
			Debug.out(backstring);
			Debug.savefile(backstring);
			return backstring;
		} catch (MalformedURLException e) {
			// This value is the failure marker that the retry test in doInBackground looks for.
			backstring = NETSTYLE_ERROR;
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mActivity, "", Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
			return backstring;
		} catch (ProtocolException e) {
			backstring = NETSTYLE_ERROR;
			e.printStackTrace();
			return backstring;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

			backstring = NETSTYLE_ERROR;
			return backstring;
		} catch (IOException e) {
			e.printStackTrace();

			backstring = NETSTYLE_ERROR;
			return backstring;
		} finally {
			// Releases any stream left open when an exception skipped the close calls in the try
			// block.
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (cin != null) {
				try {
					cin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (buff != null) {
				try {
					buff.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
