/*
 * Lets the user pick a province and then a city from two wheel pickers, filled from a database
 * file named CIty.db in the app's private files directory. If that file is missing or empty, it is
 * first copied from the assets on a background thread behind a progress dialog. The copy result is
 * then posted to a main-thread handler, which fills the wheels. Pressing OK stores both selected
 * names in the static Info fields and calls the static BackCites callback, if one was registered
 * through setBackCites, before closing.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.bean.ProvinceBean;
import com.dradatro.app.advancedA71021.define.view.ArrayWheelAdapter;
import com.dradatro.app.advancedA71021.define.view.OnWheelChangedListener;
import com.dradatro.app.advancedA71021.define.view.WheelView;
import com.dradatro.app.advancedA71021.tool.CommonNumDao;
import com.dradatro.app.advancedA71021.tool.CopyAssetUtil;
import com.dradatro.app.advancedA71021.tool.Info;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

/**
 * 选择城市的activity
 */
public class CitiesActivity extends Activity {

	private WheelView country;
	private WheelView city;
	private Button city_ok;
	private Button city_cancal;
	/**
	 * Row i holds the city names of the province at index i in provinceList, so a province wheel
	 * index picks its city row directly.
	 */
	private String[][] cities;
	
	protected static final int COPY_DB_FINISH = 30;
	protected static final int COPY_COMMON_DB_FINISH = 31;
	private List<ProvinceBean> provinceList;
	private List<String> cityList;
	private ProgressDialog pd;
	private static CitiesActivity activity;

	public static CitiesActivity getInstance()
	{
		return activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cities_layout);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		wl.alpha = 0.78f;
		
		city_cancal = (Button) findViewById(R.id.city_cancal);
		city_cancal.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		city_ok = (Button) findViewById(R.id.city_ok);
		city_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both wheels are assigned only in initProvinceCity, so OK does nothing until the
				// database has been loaded, for example while copying or after a failed copy.
				if (country == null || city == null)
					return;
				Info.province = (String)country.getAdapter().getItem(country.getCurrentItem());
				Info.city = (String)city.getAdapter().getItem(city.getCurrentItem());
				// The callback is optional and static, so it is whatever was last passed to
				// setBackCites.
				if(mmBackCites!=null)
					mmBackCites.back();
				finish();
			}
		});
		pd = new ProgressDialog(this);
		final File commonfile = new File(getFilesDir(), "CIty.db");// 验证文件是否存在
		// Checking the length as well as existence means a zero-length file, such as one left by
		// an interrupted copy, is copied again.
		if (commonfile.exists() && commonfile.length() > 0) {// 若文件存在并且不为空
			// 直接初始化拷贝好数据库的文件
			initProvinceCity();
		}else {
			pd.setMessage("正在拷贝数据库");
			pd.show();

			// The copy runs off the main thread, and its result goes through the handler so that
			// the wheels are filled on the main thread.
			new Thread() {
				public void run() {
					// 从asset路径下拷贝公共资源数据
					File copyedfile = CopyAssetUtil.copyAssertFile(CitiesActivity.this,"CIty.db", commonfile);
					Message msg = Message.obtain();
					msg.what = COPY_COMMON_DB_FINISH;
					// The copied File travels as the message object, and the handler treats null
					// as a failed copy.
					msg.obj = copyedfile;
					handler.sendMessage(msg);
					pd.dismiss();
				};
			}.start();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case COPY_COMMON_DB_FINISH:
				if (msg.obj != null) {
					provinceList = CommonNumDao.getProvinceName();
					initProvinceCity();
				} else {
					Toast.makeText(getApplicationContext(), "拷贝数据库失败", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}; 
	};

	/**
	 * 初始化省份和城市
	 */
	private void initProvinceCity() {
		provinceList = CommonNumDao.getProvinceName();

		// 得到WheelView的对象,country表示省。city表示市
		country = (WheelView) findViewById(R.id.province);

		// A presized array is passed, so toArray fills it and returns it, which makes the cast
		// hold.
		ProvinceBean[] arr = (ProvinceBean[]) provinceList
				.toArray(new ProvinceBean[provinceList.size()]);

		country.setVisibleItems(7);
		String[] pros = new String[arr.length];
		for (int i = 0; i < arr.length; i++)
		{
			pros[i] = arr[i].getProvince();
		}

		country.setAdapter(new ArrayWheelAdapter<String>(pros));
		
		//存放省下面所有的城市
		cities = new String[provinceList.size()][];
		// 通过循环 把城市的信息找出来
		for (int i = 0; i < provinceList.size(); i++) {
			List<String> city = CommonNumDao.getCityName(provinceList.get(i)
					.getCode());
			cities[i] = (String[]) city.toArray(new String[city.size()]);
		}
		city = (WheelView) findViewById(R.id.city);
		city.setVisibleItems(7);

		// When the province changes, the city wheel gets a new adapter built from
		// cities[newValue], then its selection is set.
		country.addChangingListener(new OnWheelChangedListener()
		{
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				city.setAdapter(new ArrayWheelAdapter<String>(cities[newValue]));
				city.setCurrentItem(2);
			}
		});
		
		// The listener is attached before this call, so any change notification from this initial
		// selection can fill the city wheel.
		country.setCurrentItem(2);
	}

	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		finish();
	}
	
	private static BackCites mmBackCites;
	public static void setBackCites(BackCites mBackCites){
		mmBackCites = mBackCites;
	}
	
	public static interface BackCites{
		public void back();
	}
	/**
	 * The Umeng analytics calls are paired, onResume with onPause, so it can track the page
	 * session.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
