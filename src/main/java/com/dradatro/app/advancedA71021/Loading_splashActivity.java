/*
 * Splash screen that fades its layout in over two seconds while a background thread waits the same
 * two seconds and then calls loadMainUI. That method reads a first-run flag from the "person_info"
 * preferences and opens either the help screen or the update screen, finishing the splash in both
 * cases.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class Loading_splashActivity extends Activity {
	protected boolean _active = true;
	protected int _splashTime = 3000; // 加载闪屏图片的显示时间

	public static final int XML_ERROR = 13;
	public static final int Load_ERROR = 15;
	private RelativeLayout rl_splash;
	private SharedPreferences.Editor editor;
	private SharedPreferences shared;

	private void loadMainUI() {
		shared = getSharedPreferences("person_info", MODE_PRIVATE);
		editor = shared.edit();
		boolean b = shared.getBoolean("isFirstRun", true);
		// The help screen opens only on first run and only when the app ships an img1 drawable;
		// the first-run flag is cleared just in that case, so otherwise later launches keep
		// checking.
		if (b && getImageByReflect("img1")) {
			Intent intent1 = new Intent(Loading_splashActivity.this,
					HelpActivity.class);
			startActivity(intent1);
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			Loading_splashActivity.this.finish();
		} else {
			Intent intent = new Intent(Loading_splashActivity.this,
					UpDateActivity.class);
			intent.toURI();
			startActivity(intent);
			Loading_splashActivity.this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);

		setContentView(R.layout.loading_splash);

		rl_splash = (RelativeLayout) findViewById(R.id.rl_splash);
		AlphaAnimation alpha = new AlphaAnimation(0.2f, 1f);
		alpha.setDuration(2000);
		rl_splash.startAnimation(alpha);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					loadMainUI();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * Looks up a public static field with this name on the generated drawable resource class; a
	 * missing field makes getField throw, which is caught and reported as false.
	 */
	private boolean getImageByReflect(String imageName) {
		boolean flag = false;
		try {
			Class drawable = Class
					.forName("com.dradatro.app.advancedA71021.R$drawable");
			Field field = drawable.getField(imageName);
			if (field != null) {
				flag = true;
			} else {
				flag = false;
			}

		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch on the splash; a press also clears _active.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
