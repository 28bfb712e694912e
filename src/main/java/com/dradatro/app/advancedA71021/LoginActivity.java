/*
 * Shows a login screen that signs a user in either with a phone number and password or through QQ,
 * TENCENT or SINA authorization using the Umeng social SDK. Both routes build parser objects and
 * pass them to NetTool.netWork, together with the shared progress dialog and the shared
 * newsNetTaskResultInterface callback. When a result reports success, the callback records the
 * login in the "person_info" preferences and the static Info flag, fills the profile views of
 * RightFragment, and closes the screen. The shared Info.mLeftAppInfoList is saved to and restored
 * from the instance state, because onCreate reads its colors.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.LoginBean;
import com.dradatro.app.advancedA71021.bean.LoginListBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.LoginParser;
import com.dradatro.app.advancedA71021.parser.RegisterParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;
import java.util.Set;

public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * A single dialog is shared by every request this screen sends, and the result callback closes
	 * it.
	 */
	private MyProgressDialog myProgressDialog = null;
	private TextView tv_title;
	private SharedPreferences sp;
	private String str_register_password;// 密码
	private String str_resiger_name;// 用户名
	private EditText et_login_password;
	private EditText et_login_name;
	private ImageView login_qq, login_qqweibo, login_sina;
	private Button bt_login, login_bt_register;
	private AppColorBean mAppColorBean;
	/**
	 * Set by each social login before the register request is built; the QQ route clears it to
	 * null.
	 */
	private String uid;
	/**
	 * The Umeng controller is looked up by the key "com.umeng.login". The same instance registers
	 * the SSO handlers in onCreate, forwards results in onActivityResult and runs all three
	 * authorization flows, so the handlers it registers can be found again later.
	 */
	UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	/**
	 * Stays null until a social login reads it from the platform profile. The result callback
	 * loads the avatar only when this field is set, so a password login does not touch the avatar.
	 */
	private String profile_image_url;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The static app info list is stored here so that onCreate can restore it after the
		// process is recreated.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList); // 保存Bean对象
	}

	/**
	 * 使用SSO授权必须添加如下代码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is found by the request code of the returning SSO screen. Results that no
		// registered handler claims are ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		if (savedInstanceState != null) {
			// This restore has to run before the colour lookup below reads Info.mLeftAppInfoList.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText("登录");
		sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);
		Button img_right = (Button) findViewById(R.id.img_right);
		img_right.setVisibility(View.INVISIBLE);
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.login_banner);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		et_login_name = (EditText) findViewById(R.id.et_login_name);
		str_resiger_name = sp.getString("name", "");
		// getString falls back to "", so on the first run both fields are filled with empty text.
		if (str_resiger_name != null) {
			str_register_password = sp.getString("password", "");
			et_login_name.setText(str_resiger_name);
			et_login_password.setText(str_register_password);

		}
		Button img_left = (Button) findViewById(R.id.img_left);

		img_left.setBackgroundResource(R.drawable.icon_64_6);
		login_qq = (ImageView) findViewById(R.id.login_qq);
		login_qqweibo = (ImageView) findViewById(R.id.login_weixin);
		login_sina = (ImageView) findViewById(R.id.login_sina);
		login_bt_register = (Button) findViewById(R.id.login_bt_register);
		bt_login = (Button) findViewById(R.id.bt_login);
		img_left.setOnClickListener(this);
		login_qq.setOnClickListener(this);
		login_qqweibo.setOnClickListener(this);
		login_sina.setOnClickListener(this);
		login_bt_register.setOnClickListener(this);
		bt_login.setOnClickListener(this);
		// 使用SSO授权必须添加如下代码
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// The QQ handler adds itself to the SDK through addToSocialSDK, while the other two
		// handlers go through setSsoHandler.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(LoginActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left:
			finish();
			break;
		case R.id.login_bt_register:
			Intent intent = new Intent(this, RegisterAcitivity.class);
			startActivity(intent);
			break;
		case R.id.login_qq:
			// QQ flow: authorize first, then fetch the user profile, then send a register request
			// and a login request through the same callback.
			mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {

				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// 获取uid
					if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
						Toast.makeText(LoginActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
						mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(int status, Map<String, Object> info) {
								// The profile is used only when the status is 200 and the map is
								// non-null.
								if (status == 200 && info != null) {
									StringBuilder sb = new StringBuilder();
									Set<String> keys = info.keySet();
									for (String key : keys) {
										sb.append(key + "=" + info.get(key).toString() + "\r\n");
									}
									// The map has to contain "screen_name" and
									// "profile_image_url", or the toString calls throw a
									// NullPointerException.
									str_resiger_name = info.get("screen_name").toString();
									str_register_password = "123456";
									// QQ registration passes no uid. The other two platforms take
									// their uid from the profile map.
									uid = null;
									profile_image_url = info.get("profile_image_url").toString();
									// The register request takes its app id from the first entry
									// of SlidingActivity.list, so that list must not be empty. The
									// login request uses R.string.app_id and sends only the screen
									// name.
									RegisterParser parser = new RegisterParser(((LeftAppInfoBean) SlidingActivity.list.getList().get(0)).getAppId(), str_resiger_name, uid, profile_image_url);
									NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, LoginActivity.this);
									LoginParser loginParser = new LoginParser(getResources().getString(R.string.app_id), str_resiger_name);
									NetTool.netWork(newsNetTaskResultInterface, loginParser, myProgressDialog, LoginActivity.this);
								}
							}
						});
					} else {
						Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
				}
			});
			break;
		case R.id.login_weixin:
			// TENCENT flow: the same steps as the QQ flow, except that uid is read from the
			// profile map.
			mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.TENCENT, new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {

				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// 获取uid
					if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
						Toast.makeText(LoginActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
						mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.TENCENT, new SocializeListeners.UMDataListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(int status, Map<String, Object> info) {
								if (status == 200 && info != null) {
									StringBuilder sb = new StringBuilder();
									Set<String> keys = info.keySet();
									for (String key : keys) {
										sb.append(key + "=" + info.get(key).toString() + "\r\n");
									}
									str_resiger_name = info.get("screen_name").toString();
									uid = info.get("uid").toString();
									profile_image_url = info.get("profile_image_url").toString();
									RegisterParser parser = new RegisterParser(((LeftAppInfoBean) SlidingActivity.list.getList().get(0)).getAppId(), str_resiger_name, uid, profile_image_url);
									NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, LoginActivity.this);
									LoginParser loginParser = new LoginParser(getResources().getString(R.string.app_id), str_resiger_name);
									NetTool.netWork(newsNetTaskResultInterface, loginParser, myProgressDialog, LoginActivity.this);
								}
							}
						});
					} else {
						Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
				}
			});
			break;
		case R.id.login_sina:
			// SINA flow: the same steps as the TENCENT flow, with its own platform constant.
			mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {

				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// 获取uid
					if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
						Toast.makeText(LoginActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
						mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(int status, Map<String, Object> info) {
								if (status == 200 && info != null) {
									StringBuilder sb = new StringBuilder();
									Set<String> keys = info.keySet();
									for (String key : keys) {
										sb.append(key + "=" + info.get(key).toString() + "\r\n");
									}
									str_resiger_name = info.get("screen_name").toString();
									uid = info.get("uid").toString();
									profile_image_url = info.get("profile_image_url").toString();
									RegisterParser parser = new RegisterParser(((LeftAppInfoBean) SlidingActivity.list.getList().get(0)).getAppId(), str_resiger_name, uid, profile_image_url);
									NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, LoginActivity.this);
									LoginParser loginParser = new LoginParser(getResources().getString(R.string.app_id), str_resiger_name);
									NetTool.netWork(newsNetTaskResultInterface, loginParser, myProgressDialog, LoginActivity.this);
								}
							}
						});
					} else {
						Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
				}
			});
			break;
		case R.id.bt_login:
			// Both inputs are trimmed before checking. The checks run in order, and the first one
			// that fails shows a toast and leaves the switch without sending a request.
			str_register_password = et_login_password.getText().toString().trim();
			str_resiger_name = et_login_name.getText().toString().trim();
			if (TextUtils.isEmpty(str_resiger_name)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The name must be exactly 11 digits. For example, "13800138000" passes, while the
			// 10-digit "1380013800" and anything containing a space or a "+" fail.
			if (!str_resiger_name.matches("[0-9]{11}")) {
				Toast.makeText(this, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(str_register_password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The length is counted after trimming, so "  12345 " counts as 5 characters and is
			// rejected.
			if (str_register_password.length() < 6) {
				Toast.makeText(this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
				break;
			}
			// The credentials are stored before the request is sent, so they prefill the fields on
			// the next launch even if this login fails.
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("name", str_resiger_name);
			editor.putString("password", str_register_password);
			editor.commit();
			// The three-argument form also sends the password, unlike the social routes.
			LoginParser parser = new LoginParser(getResources().getString(R.string.app_id), str_resiger_name, str_register_password);
			NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, LoginActivity.this);
			break;
		default:
			break;
		}
	}

	/**
	 * Every request from this screen reports here. Only a LoginListBean is acted on; any other
	 * result, or null, only closes the dialog.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (null != myBaseEntity && myBaseEntity instanceof LoginListBean) {
				LoginListBean list = (LoginListBean) myBaseEntity;
				SharedPreferences.Editor editor = sp.edit();
				// Only the exact string "1" counts as success, and a null ret falls through to the
				// message toast.
				if ("1".equals(list.getRet())) {
					LoginBean bean = list.getBean();
					Info.islogin = true;
					editor.putBoolean("isLogin", true);
					editor.putString("userId", bean.getMemberId());
					editor.putString("groupId", bean.getGroupId());
					editor.putString("mobile", bean.getMobile());
					editor.putString("group", bean.getGroup());
					editor.putString("profile_image_url", bean.getProfile_image_url());
					editor.commit();
					// This writes straight into the static views of RightFragment, so that
					// fragment must already have created them.
					RightFragment.mine_tv_ph.setText("用户名:" + bean.getUserName());
					if (profile_image_url != null) {
						UtilsTool.RroundImageView(profile_image_url, RightFragment.mine_img_top);
					}
					Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(LoginActivity.this, list.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
			// This runs on every path, so the dialog closes after success, after failure and after
			// results of other types.
			myProgressDialog.closeProgressDialog();
		}
	};
}
