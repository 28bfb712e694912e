/*
 * Registration screen that checks the typed user name and password, then sends them to the server
 * through NetTool and reacts to the reply. The click handler validates input and greys out and
 * disables the register button before starting the request. The shared progress dialog is passed
 * to NetTool and closed in newsNetTaskResultInterface, which finishes the screen when the reply's
 * ret is "1". Any other ret restores the button and shows the server's message.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.RegisterBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.RegisterParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

public class RegisterAcitivity extends Activity {
	private EditText et_register_password, et_resiger_name;
	private Button bt_register;
	private TextView tv_title;
	private String str_register_password, str_resiger_name;
	private MyProgressDialog myProgressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		Button backBtn = (Button) findViewById(R.id.img_left);
		Button bt_img_right = (Button) findViewById(R.id.img_right);
		// The shared header layout has a right button; this screen only needs the back button on
		// the left.
		bt_img_right.setVisibility(View.INVISIBLE);
		tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText("注册");
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Created before the click listener is set, so the dialog exists whenever a request is
		// started.
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		et_register_password = (EditText) findViewById(R.id.et_register_password);
		et_resiger_name = (EditText) findViewById(R.id.et_resiger_name);
		bt_register = (Button) findViewById(R.id.bt_register);
		bt_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both inputs are trimmed and kept in fields; the checks below run in order and
				// only the first failure shows a toast.
				String str_new_password = et_register_password.getText().toString().trim();
				str_register_password = str_new_password;
				String str_new_name = et_resiger_name.getText().toString().trim();
				str_resiger_name = str_new_name;
				if(TextUtils.isEmpty(str_resiger_name)){
					Toast.makeText(RegisterAcitivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				}else if(!str_resiger_name.matches("[0-9]{11}")){
					Toast.makeText(RegisterAcitivity.this, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(str_register_password)){
					Toast.makeText(RegisterAcitivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				}else if(str_register_password.length()<6){
					Toast.makeText(RegisterAcitivity.this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
				}else{
					// Greying and disabling the button stops a second submit while the request
					// runs; only the failure branch of the callback turns it back on.
					bt_register.setBackgroundColor(Color.parseColor("#808080"));
					bt_register.setEnabled(false);
					// The app id is taken from the first entry of the shared
					// Info.mLeftAppInfoList; the last two constructor arguments are passed as
					// null.
					RegisterParser parser=new RegisterParser(Info.mLeftAppInfoList.getList().get(0).getAppId(),str_resiger_name,str_register_password,null,null);
					NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,RegisterAcitivity.this);
				}
			}
		});
	}
	//请求数据结果返回
			public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

				@Override
				public void netTaskResultInterface(BaseEntity myBaseEntity) {
					if (myBaseEntity != null) {
						if (myBaseEntity instanceof RegisterBean) {
							RegisterBean registerBean=(RegisterBean) myBaseEntity;
							// Comparing from the literal side keeps a null ret from throwing; it
							// counts as a failure.
							if("1".equals(registerBean.getRet())){
								Toast.makeText(RegisterAcitivity.this, "注册成功", Toast.LENGTH_SHORT).show();
								finish();
							}else{
								bt_register.setBackgroundResource(R.drawable.add_to_car_button_normal);
								bt_register.setEnabled(true);
								Toast.makeText(RegisterAcitivity.this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
							}
						} 
					}
					// Runs on every path, including a null or unexpected result, so the dialog is
					// always dismissed.
					myProgressDialog.closeProgressDialog();
				}
			};
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause called in pairs for each activity.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
