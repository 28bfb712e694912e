/*
 * Score lookup screen: the user types a name and phone number, and the query button sends them
 * with the app id through an Edu_Query_parser and NetTool. A non-null EduStudentlist result is
 * handed to EduQueryDialog under the key "score". The back button finishes the activity.
 */
package com.dradatro.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.education.bean.EduStudentlist;
import com.dradatro.education.parser.Edu_Query_parser;

public class EduQueryActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private LinearLayout layout;
	private Button back, query;
	private EditText Name, Tel;
	/**
	 * Copies of the input texts, overwritten each time the query button is pressed.
	 */
	private String name, tel;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_query);
		initview();
	}

	private void initview() {
		// The progress dialog is created before any click handler is set, so it exists by the time
		// a query is sent.
		myProgressDialog = new MyProgressDialog(this,getString(R.string.loading));
		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean.getMod_top_bg()));
		title.setText("成绩查询");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		back = (Button) findViewById(R.id.img_left_push);
		Name = (EditText) findViewById(R.id.edu_query_name);
		Tel = (EditText) findViewById(R.id.edu_query_tel);
		query = (Button) findViewById(R.id.edu_query_btu);
		query.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left_push:
			finish();
			break;
        case R.id.edu_query_btu:
        	// Inputs are sent exactly as typed, with no empty or format checks, so an empty name
        	// or phone still triggers a request.
        	name = Name.getText().toString();
        	tel = Tel.getText().toString();
        	Edu_Query_parser query_parser = new Edu_Query_parser(getString(R.string.app_id), name, tel);
    		// 发送网络请求
    		NetTool.netWork(interface1, query_parser, myProgressDialog,this);
			break;
		default:
			break;
		}
	}
	/** 网络请求返回结果进行处理 */
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// 有返回数据时打开成绩页面
			if (myBaseEntity != null) {
				// Only a non-null result opens the score screen. The list is passed whole as an
				// extra, and the loading dialog is closed either way.
				EduStudentlist list = (EduStudentlist) myBaseEntity;
				Intent intent = new Intent(EduQueryActivity.this,EduQueryDialog.class);
				intent.putExtra("score", list);
				EduQueryActivity.this.startActivity(intent);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
}
