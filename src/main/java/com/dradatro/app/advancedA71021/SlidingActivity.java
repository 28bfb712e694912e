/*
 * Hosts a drawer-based main screen. On creation it requests the app's menu list over the network,
 * fills the left and right drawer adapters from the reply, and puts the fragment for the requested
 * menu position into the center frame. The menu list, drawer layout, frames and color bean sit in
 * static fields, and getInstance exposes the activity itself. changeFragment maps each entry's
 * menu id to a fragment, another activity, a dial prompt or a map lookup, so it needs the list
 * that the menu callback stores. A fragment history list steers the back stack, and on the first
 * screen two back presses within two seconds end the process.
 */
package com.dradatro.app.advancedA71021;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.example.searchapp.MainActivity;
import com.example.searchapp.bean.AboutUsBean;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.fragment.AboutUsFragment;
import com.dradatro.app.advancedA71021.fragment.EducationFragment;
import com.dradatro.app.advancedA71021.fragment.IChangeFragment;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.LotteryFragment;
import com.dradatro.app.advancedA71021.fragment.MainFragment;
import com.dradatro.app.advancedA71021.fragment.MemBerFragment;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;
import com.dradatro.app.advancedA71021.fragment.Order_2Fragment;
import com.dradatro.app.advancedA71021.fragment.OrderingFragment;
import com.dradatro.app.advancedA71021.fragment.ProductFragment;
import com.dradatro.app.advancedA71021.fragment.RssFragment;
import com.dradatro.app.advancedA71021.fragment.SingleFragment;
import com.dradatro.app.advancedA71021.fragment.SiteSearch2Fragment;
import com.dradatro.app.advancedA71021.fragment.SupplyFragment;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.About_usParser;
import com.dradatro.app.advancedA71021.parser.LeftParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SlidingActivity extends FragmentActivity implements IChangeFragment {
	/**
	 * Set in onCreate and returned by getInstance, so it holds the most recently created instance;
	 * the dial callback also uses it as the Toast context.
	 */
	private static SlidingActivity activity;
	LeftFragment leftFragment;// 左侧边栏fragment
	MiddleFragment newsFragment;// 新闻fragment
	RightFragment rightFragment;// 右侧边栏fragment
	/**
	 * Menu entries from the server; the menu callback also copies the list into
	 * Info.mLeftAppInfoList, and changeFragment reads entries by position.
	 */
	public static LeftAppInfoList list;
	private FrameLayout fl_center_frame;
	public static DrawerLayout mDrawerLayout;
	public static FrameLayout fl_left_frame;
	public static FrameLayout fl_right_frame;
	/**
	 * Taken from the menu reply; LoginMain passes its mod_class_bg value to UtilsTool.change2RGB.
	 */
	public static AppColorBean mAppColorBean;// 颜色bean
	private MyProgressDialog myProgressDialog;
	MiddleFragment oldFragment;
	private AboutUsBean aboutUsBean;
	private SharedPreferences sp;
	/**
	 * Fragments shown in the center frame, oldest first; changeFragment appends, onBackPressed
	 * trims, and the second-to-last entry decides whether a switch goes on the back stack.
	 */
	private List<Fragment> list_fragment;
	/**
	 * Receives the menu request started in onCreate and drives the first fragment switch.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {
				list = (LeftAppInfoList) myBaseEntity;

				Info.mLeftAppInfoList = list;
				// getAdapter gets the new list first; only a non-null adapter leads to refreshing
				// both drawers, tagging push and opening the start fragment.
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();
					mAppColorBean = list.getColorBean();
					// 推送标签 应用ID
					List<String> tags = new ArrayList<String>();
					// The first entry's app id becomes the only push tag, so the reply must hold
					// at least one entry.
					tags.add(list.getList().get(0).getAppId());
					PushManager.setTags(getApplicationContext(), tags);
					LoginMain();
				} else {
					Toast.makeText(SlidingActivity.this, "adapter 是空啊",
							Toast.LENGTH_SHORT).show();
				}

			}
			// Closed whether or not an entity arrived.
			myProgressDialog.closeProgressDialog();

		}
	};
	/**
	 * Receives About-us data for the dial prompt; a trimmed mobile such as " 12345 " becomes
	 * "tel:12345". ACTION_DIAL only fills in the dialer and places no call.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null
					&& myBaseEntity instanceof AboutUsBean) {
				aboutUsBean = (AboutUsBean) myBaseEntity;

				if (aboutUsBean != null && aboutUsBean.getMobile() != null) {

					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:"
							+ aboutUsBean.getMobile().trim()));
					startActivity(intent);
				} else {
					Toast.makeText(activity, "获取电话号码失败！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Reached only when the entity is missing or not an AboutUsBean.
				myProgressDialog.closeProgressDialog();
			}

		}
	};
	/**
	 * Receives About-us data for the map; latitude, longitude and name go into Info fields before
	 * MyMapActivity is started.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null
					&& myBaseEntity instanceof AboutUsBean) {
				aboutUsBean = (AboutUsBean) myBaseEntity;
				
				
				Intent intent = new Intent(SlidingActivity.this, MyMapActivity.class);
				Info.memberDetailLat = aboutUsBean.getLat();
				Info.memberDetailLng = aboutUsBean.getLng();
				Info.companyName = aboutUsBean.getName();
				
				startActivity(intent);
				
			} else {
				myProgressDialog.closeProgressDialog();
			}

		}
	};
	/**
	 * Time of the last exit prompt; starting at zero makes the first back press always prompt,
	 * since the current time minus zero is far over 2000.
	 */
	private long exitTime = 0;
	/**
	 * Menu position from the launching intent, default 0; LoginMain opens it once the menu list
	 * arrives.
	 */
	private int position_which = 0 ;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// Must exist before any changeFragment call, which appends to it.
		list_fragment = new ArrayList<Fragment>();
		position_which = this.getIntent().getIntExtra("position", 0);
		setContentView(R.layout.main);
		activity = this;
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		LeftParser loginParse = new LeftParser(getString(R.string.app_id));
		// The reply goes to newsNetTaskResultInterface, which uses leftFragment and rightFragment
		// created by init.
		NetTool.netWork(newsNetTaskResultInterface, loginParse,
				myProgressDialog, this);
		init();

		// 启动推送
		 PushManager.startWork(getApplicationContext(),
		 PushConstants.LOGIN_TYPE_API_KEY,
		  UtilsTool.getMetaValue(SlidingActivity.this, "api_key"));

	}

	/**
	 * Returns null until some instance has run onCreate.
	 */
	public static SlidingActivity getInstance() {
		return activity;
	}

	/**
	 * Binds the drawer and its three frames, then commits one transaction that places both drawers
	 * and a placeholder center fragment.
	 */
	private void init() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);
		fl_center_frame = (FrameLayout) findViewById(R.id.center_frame);
		fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);
		rightFragment = new RightFragment();
		// The right drawer gets this activity as its context before the transaction is committed.
		rightFragment.context = SlidingActivity.this;
		t.replace(R.id.right_frame, rightFragment);
		newsFragment = new MiddleFragment();
		t.replace(R.id.center_frame, newsFragment);
		t.commit();
	}

	/**
	 * Needs mAppColorBean, which the menu callback assigns just before calling this.
	 */
	private void LoginMain() {
		changeFragment(position_which);
		UtilsTool.change2RGB(mAppColorBean.getMod_class_bg());
	}

	/**
	 * 实现接口，点击菜单换成对应的Fragment页面
	 * 
	 * @param pos
	 */
	@Override
	public void changeFragment(int pos) {
		// The transaction is committed only on branches that produce a fragment; each early return
		// leaves it uncommitted and the drawer open.
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		MiddleFragment newsFragment = null;
		String meunId = null;
		// Cases 0 to 25 read the menu id of the entry at that index, e.g. pos 3 reads
		// list.getList().get(3); any other position leaves meunId null.
		switch (pos) {
		case 0:
			meunId = list.getList().get(0).getMenuId();
			break;

		case 1:
			meunId = list.getList().get(1).getMenuId();
			break;

		case 2:
			meunId = list.getList().get(2).getMenuId();
			break;

		case 3:
			meunId = list.getList().get(3).getMenuId();
			break;

		case 4:
			meunId = list.getList().get(4).getMenuId();
			break;

		case 5:
			meunId = list.getList().get(5).getMenuId();
			break;

		case 6:
			meunId = list.getList().get(6).getMenuId();
			break;

		case 7:
			meunId = list.getList().get(7).getMenuId();
			break;

		case 8:
			meunId = list.getList().get(8).getMenuId();
			break;

		case 9:
			meunId = list.getList().get(9).getMenuId();
			break;

		case 10:
			meunId = list.getList().get(10).getMenuId();
			break;

		case 11:
			meunId = list.getList().get(11).getMenuId();
			break;

		case 12:
			meunId = list.getList().get(12).getMenuId();
			break;

		case 13:
			meunId = list.getList().get(13).getMenuId();
			break;

		case 14:
			meunId = list.getList().get(14).getMenuId();
			break;

		case 15:
			meunId = list.getList().get(15).getMenuId();
			break;

		case 16:
			meunId = list.getList().get(16).getMenuId();
			break;

		case 17:
			meunId = list.getList().get(17).getMenuId();
			break;

		case 18:
			meunId = list.getList().get(18).getMenuId();
			break;

		case 19:
			meunId = list.getList().get(19).getMenuId();
			break;

		case 20:
			meunId = list.getList().get(20).getMenuId();
			break;

		case 21:
			meunId = list.getList().get(21).getMenuId();
			break;

		case 22:
			meunId = list.getList().get(22).getMenuId();
			break;

		case 23:
			meunId = list.getList().get(23).getMenuId();
			break;

		case 24:
			meunId = list.getList().get(24).getMenuId();
			break;

		case 25:
			meunId = list.getList().get(25).getMenuId();
			break;

		}

		// Ids are compared ignoring case; most fragments get pos, while AboutUs and Rss are built
		// without it.
		if (meunId.equalsIgnoreCase("MD000")) {

			newsFragment = new MainFragment(pos);
		} else if (meunId.equalsIgnoreCase("MD001")) {
			newsFragment = new NewsFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD002")) {

			newsFragment = new MemBerFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD003")) {
			newsFragment = new SupplyFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD004")) {
			newsFragment = new ProductFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD005")) {
			newsFragment = new SingleFragment(pos);
		} else if (meunId.equalsIgnoreCase("MD006")) {
			newsFragment = new ImageFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD007")) {
			// Both shopping ids record pos in Info.shopping_position before creating
			// ShoppingFragment.
			Info.shopping_position = pos;
			newsFragment = new ShoppingFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD008")) {

			newsFragment = new Order_2Fragment(pos);
		} else if (meunId.equalsIgnoreCase("MD009")) {
			// Returns before the history or center frame change.
			Toast.makeText(this, "模块为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (meunId.equalsIgnoreCase("MD010")) {
			Info.shopping_position = pos;
			newsFragment = new ShoppingFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD011")) {
			newsFragment = new OrderingFragment("0", 0, pos);
		} else if (meunId.equalsIgnoreCase("MD012")) {
			newsFragment = new EducationFragment(pos);
		} else if (meunId.equalsIgnoreCase("Lottery")) {
			newsFragment = new LotteryFragment(pos);
		} else if (meunId.equalsIgnoreCase("DingSo")) {
			// Opens a separate activity instead of a fragment, so the history stays as it was.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);

			return;
		} else if (meunId.equalsIgnoreCase("AppSearch")) {
			newsFragment = new SiteSearch2Fragment(pos);
		} else if (meunId.equalsIgnoreCase("AboutUs")) {
			newsFragment = new AboutUsFragment();
		}else if (meunId.equalsIgnoreCase("Rss")) {
			newsFragment = new RssFragment();
		}else if (meunId.equalsIgnoreCase("CallTel")) {
			// Only shows the prompt; the number lookup runs after the positive button is pressed.
			showLoginTipDialog();
			
			return;
		}else if (meunId.equalsIgnoreCase("MyMap")) {
			MyMap();
			return;
		} 
		else {
			Toast.makeText(this, "模块为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// Appended before the check below, so the new fragment is the last entry and its
		// predecessor the second-to-last.
		list_fragment.add(newsFragment);

		t.replace(R.id.center_frame, newsFragment);
		// The switch is placed on the back stack only when the previous fragment was a
		// MainFragment; e.g. history [Main, News] stacks the News switch, while [Main, News,
		// Product] does not stack Product.
		if (list_fragment.size() >= 2) {
			if (list_fragment.get(list_fragment.size() - 2) instanceof MainFragment) {
				t.addToBackStack(null);
			}
		}
		// 允许在状态保存之后提交，状态可能丢失
		t.commitAllowingStateLoss();
		// Closes the left drawer once the new fragment is committed.
		mDrawerLayout.closeDrawer(fl_left_frame);
	}

	/**
	 * Requests About-us data; newsNetTaskResultInterface2 opens the map with it.
	 */
	public void MyMap() {
		About_usParser parser = new About_usParser(
				getResources().getString(R.string.app_id));

		NetTool.netWork(newsNetTaskResultInterface2, parser,
				myProgressDialog, SlidingActivity.this);
		// Closed as soon as netWork returns, independent of the callback.
		myProgressDialog.closeProgressDialog();

	}

	/**
	 * Asks before dialing; the positive button fetches the number only when isLogin returns false,
	 * and the negative one just cancels.
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleasedail)
				.setPositiveButton(R.string.dialok,
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!isLogin()) {
									dialog.cancel();

									About_usParser parser = new About_usParser(
											getResources().getString(
													R.string.app_id));

									NetTool.netWork(
											newsNetTaskResultInterface1,
											parser, myProgressDialog,
											SlidingActivity.this);
									myProgressDialog.closeProgressDialog();
								}

							}
						})
				.setNegativeButton(R.string.dailcancel,
						new android.content.DialogInterface.OnClickListener() {

							
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show();

	}

	/**
	 * Reads the "isLogin" flag from the private "login" preferences, false when it was never
	 * stored.
	 */
	public boolean isLogin() {

		boolean flag = false;

		sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		flag = sp.getBoolean("isLogin", false);
		return flag;

	}
	/**
	 * Runs the default back handling first, then drops the newest history entry while more than
	 * one remains, so at least one is kept.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(list_fragment.size()>1){
			list_fragment.remove(list_fragment.size() -1);
	
		}
	
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handles only the back key's down event; other keys go straight to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With back stack entries left, control falls through to super so the normal back
			// handling pops them.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {// 如果退到了第一个界面
				// Example: a press at t prompts and sets exitTime to t; a second at t+1500 is
				// within 2000 and exits, one at t+2500 prompts again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
					return false;
				} else {
					
			
					// Finishes the activity and stops push work before killing its own process.
					finish();
					PushManager.stopWork(this);
					android.os.Process.killProcess(android.os.Process.myPid());
					return true;
				  
				 
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		 // A new intent without "position" switches to position 0; the menu list must already be
		 // loaded.
		 int position = intent.getIntExtra("position", 0);
	        changeFragment(position);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking starts here and is paired with onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	  super.onPause();
	    // Ends the Umeng session opened in onResume.
	    MobclickAgent.onPause(this);
	}
}
