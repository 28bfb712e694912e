/*
 * Shows one course booking taken from the "order" extra and lets the user submit a booking or open
 * their own bookings. onCreate loads the bean, and initview fills the read-only fields and wires
 * the three buttons to onClick. Submitting and viewing bookings both require Info.islogin;
 * otherwise a dialog offers to open LoginActivity. A valid submission sends an
 * Edu_Order_Put_parser through NetTool, and interface1 reports success only when the returned
 * string is exactly "true".
 */
package com.dradatro.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ordering.bean.OrderingString;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.education.bean.EduOrderbean;
import com.dradatro.education.parser.Edu_Order_Put_parser;

public class EduOrderContent extends Activity implements View.OnClickListener {
	private Button back, bt_put, my_order;
	private TextView title, tv_obj, tv_act, tv_stop, tv_add, tv_tel, tv_name,
			tv_phone, tv_remarks;
	/**
	 * Starts out pointing at the login preferences file, but isLogin() reassigns it to
	 * person_info, so any read that follows an isLogin() call uses person_info.
	 */
	private SharedPreferences sp;
	private LinearLayout layout;
	private EduOrderbean orderbean;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_order_content);
		myProgressDialog = new MyProgressDialog(this,getString(R.string.loading));
		sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
		Intent intent = getIntent();
		// Expects the bean under "order", as EduOrderActivity sends it; initview dereferences it
		// immediately.
		orderbean = (EduOrderbean) intent.getSerializableExtra("order");
		initview();
	}

	private void initview() {
		back = (Button) findViewById(R.id.img_left_push);
		bt_put = (Button) findViewById(R.id.edu_order_content_put);
		my_order = (Button) findViewById(R.id.img_right_2);
		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean.getMod_top_bg()));
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		tv_obj = (TextView) findViewById(R.id.edu_order_content_obj);
		tv_act = (TextView) findViewById(R.id.edu_order_content_act);
		tv_stop = (TextView) findViewById(R.id.edu_order_content_stop);
		tv_add = (TextView) findViewById(R.id.edu_order_content_address);
		tv_tel = (TextView) findViewById(R.id.edu_order_content_tel);
		tv_obj.setText(orderbean.getSubjectName());
		tv_act.setText(orderbean.getStarttime());
		tv_stop.setText(orderbean.getEndtime());
		tv_add.setText(orderbean.getAddress());
		tv_tel.setText(orderbean.getMobile());
		tv_name = (TextView) findViewById(R.id.edu_order_content_name);
		tv_phone = (TextView) findViewById(R.id.edu_order_content_phone);
		tv_remarks = (TextView) findViewById(R.id.edu_order_content_remarks);
		back.setOnClickListener(this);
		bt_put.setOnClickListener(this);
		my_order.setOnClickListener(this);
		// The right-hand title button is made visible, labelled for the user's bookings and
		// resized to wrap its text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		my_order.setVisibility(View.VISIBLE);
		my_order.setText("我的预约");
		my_order.setLayoutParams(params);
	}

	/**
	 * 判断是否已登录
	 */
	public boolean isLogin() {
		sp = this.getSharedPreferences("person_info", Context.MODE_PRIVATE);
		// The result comes only from the shared Info.islogin flag; the preference swap above does
		// not affect the returned value.
		return Info.islogin;
	}

	/**
	 * 提示登录对话框
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Re-checks the login flag when the positive button is pressed, so
								// nothing opens if the user became logged in while the dialog was
								// showing.
								if (!isLogin()) {
									dialog.cancel();
									login();
								}
							}
						}).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * 转到登录页面
	 */
	private void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		this.startActivity(intent);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left_push:
			finish();
			break;
		case R.id.edu_order_content_put:// 点击提交预约信息按钮
			String name = tv_name.getText().toString();
			String phone = tv_phone.getText().toString();
			String remarks = tv_remarks.getText().toString();
			if (isLogin()) {
				// A blank or whitespace-only name or phone is rejected first. Only this emptiness
				// test trims, so the untrimmed texts are what get validated and sent.
				if (name.trim().equals("") || phone.trim().equals("")) {
					Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
				} else if(!phone.matches("[0-9]{11}")){
					Toast.makeText(this, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
				}else {
					// Because isLogin() ran just above, sp now refers to person_info, and an
					// absent userId becomes an empty string.
					String userId = sp.getString("userId", "");
					Edu_Order_Put_parser put_parser = new Edu_Order_Put_parser(
							getString(R.string.app_id), userId, name,
							orderbean.getId(), phone, remarks);
					// The booking is identified by the shown bean's id, sent together with the app
					// id, user, name, phone and remarks.
					NetTool.netWork(interface1, put_parser, myProgressDialog, this);
				}
			} else {
				showLoginTipDialog();
			}
			break;
		case R.id.img_right_2:
			if (isLogin()) {
				// The same person_info userId is forwarded to EduMyOrderActivity as the "userId"
				// extra.
				String userId = sp.getString("userId", "");
				Intent intent = new Intent(this, EduMyOrderActivity.class);
				intent.putExtra("userId", userId);
				startActivity(intent);
			} else {
				showLoginTipDialog();
			}
			break;
		default:
			break;
		}
	}

	private NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				OrderingString string = (OrderingString) myBaseEntity;
				// Any string other than "true", including "True" or "false", shows the failure
				// toast; a null result shows no toast at all.
				if (string.getString().equals("true")) {
					Toast.makeText(EduOrderContent.this, "预约成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(EduOrderContent.this, "预约失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};
}
