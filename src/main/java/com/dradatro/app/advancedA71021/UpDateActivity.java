/*
 * Acts as the startup screen: it stores the screen size in Info, reads the installed version name,
 * and asks the server for app info through NetTool, using a LeftParser built from the app_id
 * resource. The result reaches netTaskResultInterface, which copies the list, app id and style
 * number into Info and, on the first response in the process, compares the server version with the
 * installed one. A mismatch goes through handler to an update dialog; confirming downloads the
 * package on a worker thread, checks its package name and signatures, and opens the system
 * installer. Equal versions, a cancelled dialog and download errors all end in LoginMain, which
 * opens one of three main screens by style number and finishes this one.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.LeftParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.File;
import java.util.Arrays;

public class UpDateActivity extends Activity{
	/* 记录是否已经检查过版本 */
	private static boolean flag = false;
	/**
	 * Installed version name from UtilsTool.getVersionName; compared with the server's version
	 * after both are trimmed, ignoring case.
	 */
	private String versionName;
	/**
	 * Static, so the last response outlives this activity; the callback also copies it into
	 * Info.mLeftAppInfoList.
	 */
	public static LeftAppInfoList list;
	/**
	 * Version info from the response; showUpdataDialog reads its message and downLoadApk its URL,
	 * so both depend on the callback having run first.
	 */
	private CheckVersionBean versionBean;
	private static final int UPDATA_CLIENT = 1;
	private static final int GET_UNDATAINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	/**
	 * Handed to NetTool.netWork in onCreate and closed at the end of the callback.
	 */
	private MyProgressDialog myProgressDialog;

	/**
	 * 数据接口返回来的数据在该函数中进行操作
	 */
	public NetTaskResultInterface netTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList = list;//存储到基本信息存储类中，想用的时候直接拿
				// The response list needs at least one entry: its first entry supplies the app id
				// here and the style number below.
				Info.app_id = list.getList().get(0).getAppId();
				
				versionBean = list.getInfos();
				// Must be set before LoginMain runs, because LoginMain branches on Info.styleNO.
				Info.styleNO = list.getList().get(0).getStyleNO();
				// flag is static and false only until the first response handled in this process,
				// so later responses skip the version check and go straight to the main screen.
				if(!flag){
					// Example: installed "1.2 " and server "1.2" match after trimming, so no
					// update is offered.
					if (versionName.trim().equalsIgnoreCase((list.getInfos().getVerSion()).trim())) {// 版本相同，不需要更新
						LoginMain();
					} else {// 出现版本不同
						// The dialog is shown from handleMessage through UPDATA_CLIENT rather than
						// built here.
						Message msg = new Message();
						msg.what = UPDATA_CLIENT;
						handler.sendMessage(msg);
					}
					flag = true;
				}else{
					LoginMain();
				}
			} else {
				// A null result only shows a toast; no main screen is opened, so the user stays on
				// this screen.
				Toast.makeText(UpDateActivity.this,
						getString(R.string.adapter_error), Toast.LENGTH_LONG).show();
			}
			// Runs for both null and non-null results, so the loading dialog closes either way.
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * it binds to the main looper; the download thread posts DOWN_ERROR here so the toast and
	 * navigation run on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			// Both error cases show a toast and still continue to the main screen.
			case GET_UNDATAINFO_ERROR:

				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			case DOWN_ERROR:

				Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			}
		}

		
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen width and height in pixels are stored in Info's static fields.
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		Info.widthPixels = dm.widthPixels;
		Info.heightPixels = dm.heightPixels;
		// If this throws, the trace is printed and versionName keeps its default of null.
		try {
			versionName = UtilsTool.getVersionName(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		// 进入服务器获取版本信息
		LeftParser loginParse = new LeftParser(getString(R.string.app_id));
		// Starts the request; its result arrives in netTaskResultInterface, which then closes the
		// progress dialog.
		NetTool.netWork(netTaskResultInterface, loginParse, myProgressDialog,
				UpDateActivity.this);
	}

	/*
	 * 进入app主界面
	 */
	protected void LoginMain() {
		// 根据主页样式选择跳转的主界面
		if(Info.styleNO.equalsIgnoreCase("Index13")){
			// Style "Index13" opens SlidingBottomActivity, "Index16" opens SlidingBottomActivity2,
			// and anything else opens SlidingActivity; matching ignores case, so "index13" also
			// picks the first. Each branch calls finish, so Back does not return here.
			Intent intent = new Intent(UpDateActivity.this, 
					SlidingBottomActivity.class);
			startActivity(intent);
			finish();
		}else if(Info.styleNO.equalsIgnoreCase("Index16")){
			Intent intent = new Intent(UpDateActivity.this,
					SlidingBottomActivity2.class);
			startActivity(intent);
			finish();
		}else{
			// 跳转到左滑的主界面
			Intent intent = new Intent(UpDateActivity.this, SlidingActivity.class);
			startActivity(intent);
			finish();
		}
		
	}

	/**
	 * 显示更新程序对话框
	 */
	protected void showUpdataDialog() {
		// The title and buttons are fixed and the message comes from versionBean; confirm starts
		// downLoadApk and cancel goes to LoginMain.
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		builer.setMessage(versionBean.getMsg());
		// 当点确定按钮时从服务器上下载新的apk然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				downLoadApk();
			}
		});
		// 当点取消按钮时进入主界面
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginMain();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	/**
	 * 下载新版本
	 */
	protected void downLoadApk() {
		// The horizontal progress dialog is shown on the UI thread and passed, with the URL, to
		// UtilsTool.getFileFromServer.
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		// The download and check run on a new thread because Android does not allow network work
		// on the main thread; results reach the UI only through handler or startActivity.
		new Thread() {
			@Override
			public void run() {
				try {
					File file = UtilsTool
							.getFileFromServer(versionBean.getUrl(), pd);
					sleep(3000);
					// Only a file that passes isPackageOfThisApp is installed; otherwise
					// DOWN_ERROR leads to a toast and the main screen.
					if (isPackageOfThisApp(file)) {
						installApk(file);
					} else {
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handler.sendMessage(msg);
					}
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					// Any exception from the download, the wait, the check or the install lands
					// here and posts DOWN_ERROR.
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * 检查下载的apk与当前应用的包名和签名是否一致
	 * @param file 下载的apk文件
	 */
	private boolean isPackageOfThisApp(File file) {
		// Returns true only when the file is a readable package with this app's package name and
		// the same signatures as the installed app; a null file fails at once.
		if (file == null) {
			return false;
		}
		PackageManager pm = getPackageManager();
		// Reads the package name and signatures from the file without installing it.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// Rejects an unreadable archive, one with no signatures, or one for another package.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals needs equal length and pairwise equal signatures in the same order.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If this app's own package info cannot be found, the file is rejected.
			return false;
		}
	}

	/**
	 * 安装文件
	 * @param file 下载的apk文件
	 */
	protected void installApk(File file) {
		// ACTION_VIEW with a file Uri and the package-archive MIME type hands the file to the
		// system installer; this activity is not finished here.
		Intent intent = new Intent();
		/* 调用系统安装程序 */
		intent.setAction(android.content.Intent.ACTION_VIEW);
		/* 设置intent的Data与Type属性 */
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		/* 启动 */
		startActivity(intent);
	}
	
}
