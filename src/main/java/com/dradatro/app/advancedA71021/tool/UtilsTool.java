/*
 * Static helpers shared across the app. They parse a bracketed RGB string, read manifest meta-data
 * and the version name, and download a file into a cache directory with progress shown on a
 * ProgressDialog. They also load images through Universal Image Loader with four shared option
 * sets, build date, time and quantity input dialogs, and read a device identifier. The option sets
 * are built once and reused by every image call, and no method keeps any other state between
 * calls.
 */
package com.dradatro.app.advancedA71021.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dradatro.app.advancedA71021.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

/**
 * 常用工具方法
 */
public class UtilsTool {

	/** 普通图片 */
	private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().build();
	/** 加载中显示默认图片 */
	private static final DisplayImageOptions options_loading = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_launcher).cacheInMemory().cacheOnDisc().build();
	/** 大图 */
	private static final DisplayImageOptions options_pic = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/** 圆角图片 */
	private static final DisplayImageOptions options_round = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();

	/**
	 * 把 "[r,g,b]" 转成颜色值
	 */
	public static int change2RGB(String rgb) {
		// Brackets are stripped and the rest is split on commas, so "[255, 128, 0]" gives 255, 128
		// and 0 after trimming, and Color.rgb returns an opaque colour. Fewer than three parts
		// throws ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and
		// values outside 0 to 255 are not clamped here.
		String[] str = rgb.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0].trim());
		int g = Integer.parseInt(str[1].trim());
		int b = Integer.parseInt(str[2].trim());
		return Color.rgb(r, g, b);
	}

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data
	 */
	public static String getMetaValue(Context context, String metaKey) {
		// Stays null when the package lookup fails, when the application has no meta-data bundle,
		// or when the key is absent. Bundle.getString also yields null when the value was stored
		// as a non-string type, such as a plain number.
		String value = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				value = ai.metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 当前应用的版本名
	 */
	public static String getVersionName(Context context) throws Exception {
		// A failed lookup reaches the caller as NameNotFoundException, declared here as Exception.
		return context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0).versionName;
	}

	/**
	 * 从服务器下载文件(新版本apk),下载进度显示在 pd 上
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		// getContentLength connects and returns -1 when the server sends no length, and in that
		// case the dialog's max is -1. The max is set before reading so that each setProgress
		// below is measured on the same scale.
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		// 优先存到SD卡,没有则存到应用缓存目录
		File dir = pd.getContext().getExternalCacheDir();
		if (dir == null) {
			dir = pd.getContext().getCacheDir();
		}
		// The name is fixed, so each download overwrites the previous update.apk in the same
		// directory.
		File file = new File(dir, "update.apk");
		FileOutputStream fos = new FileOutputStream(file);
		// The finally block closes the file, the stream and the connection even when a read or
		// write throws. The exception still propagates to the caller.
		try {
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// Progress is the running byte total: after three full reads of 1024 bytes it is
				// 3072.
				pd.setProgress(total);
			}
		} finally {
			fos.close();
			is.close();
			conn.disconnect();
		}
		return file;
	}

	public static void imageload(Context context, ImageView imageView, String url) {
		// The plain option set caches in memory and on disk and has no placeholder image.
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * 加载图片,加载中显示默认图片
	 */
	public static void imageload_loadingpic(Context context, ImageView imageView, String url) {
		// The placeholder is the launcher icon, shown while the real image loads.
		ImageLoader.getInstance().displayImage(url, imageView, options_loading);
	}

	/**
	 * 加载大图
	 */
	public static void imageload_pic(Activity activity, ImageView imageView, String url) {
		// EXACTLY decodes the image at the target size, and RGB_565 uses 2 bytes per pixel instead
		// of 4. Together they cut the memory used by large images.
		ImageLoader.getInstance().displayImage(url, imageView, options_pic);
	}

	/**
	 * 加载圆角图片
	 */
	public static void RroundImageView(String url, ImageView imageView) {
		// The options round the corners with a radius of 20 pixels.
		ImageLoader.getInstance().displayImage(url, imageView, options_round);
	}

	/**
	 * 创建进度框,由调用者 show()
	 */
	public static ProgressDialog showProgressDialog(Context context, String msg) {
		// The dialog is returned without being shown, so the caller decides when to call show().
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		return dialog;
	}

	/**
	 * 选择日期和时间,结果 "yyyy-MM-dd HH:mm" 写入 tv
	 */
	public static Dialog showDatedialog(final Context context, final TextView tv) {
		// The calendar is read once, when the dialog is built. Both pickers start at that moment,
		// not at the moment the time picker opens.
		final Calendar c = Calendar.getInstance();
		return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, final int year, final int month, final int day) {
				// The time picker opens only after a date is set. Cancelling it leaves tv
				// unchanged, even though a date was chosen.
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						// DatePicker months are zero-based, so month 0 prints as 01. Locale.US
						// keeps the digits ASCII whatever the device language.
						tv.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
								year, month + 1, day, hour, minute));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 只选择日期,结果 "yyyy-MM-dd" 写入 et
	 */
	public static Dialog showOnlyDatedialog(Context context, final EditText et) {
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The month is shifted from zero-based as above, and the result is zero-padded to
				// "yyyy-MM-dd".
				et.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 手动输入购买数量,确定后写入 tv
	 */
	public static Dialog showMyDialog(Context context, final TextView tv) {
		final EditText et = new EditText(context);
		// A plain number class with no signed or decimal flag gives digits only. With the length
		// filter of 4, the largest value is 9999.
		et.setInputType(InputType.TYPE_CLASS_NUMBER);
		et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		et.setText(tv.getText());
		// Puts the cursor after the prefilled current value so it can be edited straight away.
		et.setSelection(et.getText().length());
		return new AlertDialog.Builder(context).setTitle("请输入数量").setView(et)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String num = et.getText().toString().trim();
						// Empty or all-blank input leaves tv unchanged; any digits, including "0",
						// are written.
						if (num.length() > 0) {
							tv.setText(num);
						}
					}
				}).setNegativeButton("取消", null).create();
	}

	/**
	 * 设备标识:IMEI,取不到时用 ANDROID_ID
	 */
	public static String getDeviceIEME(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can return null, or throw when the phone-state permission is missing.
			// Both cases fall through to the ANDROID_ID lookup below.
			id = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return id;
	}
}
