/*
 * Collects a customer's order details for the dishes saved in the local ordering database and
 * sends them to the server. The "shop" intent extra decides the form. When it equals "2", the
 * table row is hidden and an address is required. Otherwise the address row is hidden and a table
 * is picked through tableDialogActivity, whose choice comes back in onActivityResult. Submitting
 * checks the login flag, an eleven-digit phone number and non-empty fields; suborder then
 * serializes the saved dishes with fastjson and posts them through NetTool, with interface1 and
 * interface2 receiving the table query and submit results.
 */
package com.example.ordering.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingMenuOneBean;
import com.example.ordering.bean.OrderingString;
import com.example.ordering.bean.OrderingTableBean;
import com.example.ordering.bean.OrderingTableList;
import com.example.ordering.db.OrderingdbDao;
import com.example.ordering.parser.Ordering_Sub_parser;
import com.example.ordering.parser.Ordering_dialog_parser;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.util.List;

/**
 * 	该类为提交订单类
 * 
 *
 */
public class SubmitOrderActivity extends Activity implements View.OnClickListener{
	private EditText name,phone,address;
	private TextView sub,time,table;
	private TableRow tableRow,addsRow;
	private String names,phones,times,tables,adds,shop;
	private LinearLayout titlelayout;
	private Button button ;
	private TextView textView;
	private OrderingdbDao orderingdbDao;
	private List<OrderingMenuOneBean> menuOneBeans;
	private List<OrderingTableBean>  tableBeans;
	private String userId;
	private SharedPreferences sp;
	private MyProgressDialog myProgressDialog;
	//查询桌号网络接口
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// On a table list result, opens the picker with request code 0 so onActivityResult can
			// recognise its answer. Whatever the result, the table row is re-enabled (it was
			// disabled when the query started) and the progress dialog is closed.
			if(myBaseEntity!=null){
				OrderingTableList tableBeans = (OrderingTableList) myBaseEntity;
				Intent intent = new Intent(SubmitOrderActivity.this,tableDialogActivity.class);
				intent.putExtra("tables", tableBeans);
				startActivityForResult(intent,0);
			}
			tableRow.setEnabled(true);
			myProgressDialog.closeProgressDialog();
		}
	};
	//提交订单网络接口
	NetTaskResultInterface interface2 = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Success means the reply string equals "true", in which case the screen finishes. Any
			// other string shows a toast and closes the progress dialog so the form stays usable.
			// A null entity changes nothing here.
			if(myBaseEntity!=null){
				OrderingString orderingString = (OrderingString) myBaseEntity;
				if(orderingString.getString().equals("true")){
					Toast.makeText(SubmitOrderActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(SubmitOrderActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
					myProgressDialog.closeProgressDialog();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cater_submitorder);
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(this);
		shop = this.getIntent().getStringExtra("shop");
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		
		titlelayout = (LinearLayout) findViewById(R.id.liner);
		button = (Button) findViewById(R.id.img_left_push);
		textView = (TextView) findViewById(R.id.conn_tv_title_push);
		
		titlelayout.setBackgroundColor(UtilsTool.change2RGB
				(Info.mLeftAppInfoList.getColorBean().getMod_top_bg()));
		textView.setTextColor(UtilsTool.change2RGB
				(Info.mLeftAppInfoList.getColorBean().getMod_name()));
		textView.setText("提交订单");
		
		name = (EditText) findViewById(R.id.sub_order_name);
		phone = (EditText) findViewById(R.id.sub_order_phone);
		time = (TextView) findViewById(R.id.sub_order_time);
		tableRow = (TableRow) findViewById(R.id.sub_order_row);
		addsRow = (TableRow) findViewById(R.id.sub_order_adds);
		table = (TextView) findViewById(R.id.sub_order_table);
		address = (EditText) findViewById(R.id.sub_order_address);
		sub = (TextView) findViewById(R.id.sub_order);
		// The value "2", compared ignoring case, switches the form to the address layout; any
		// other value shows the table row instead.
		if(shop.equalsIgnoreCase("2")){
			tableRow.setVisibility(View.GONE);
		}else{
			addsRow.setVisibility(View.GONE);
		}
		
		//获取数据库中所有的信息
		orderingdbDao = new OrderingdbDao(this);
		// Every dish row stored locally is loaded once here. Both the table query (using the first
		// item's shop id) and the submitted menu come from this list.
		menuOneBeans = orderingdbDao.findall();
		
		time.setOnClickListener(this);
		table.setOnClickListener(this);
		sub.setOnClickListener(this);
		}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0){
			// 100 is the result code tableDialogActivity sets when a table is picked. Any other
			// code, such as leaving the picker with back, shows a toast and keeps the previous
			// table text.
			if(resultCode == 100){
				String tables = data.getExtras().getString("table");
				table.setText(tables);
			}else{
				Toast.makeText(this,"您没有选择桌号",Toast.LENGTH_SHORT).show();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left_push:
			finish();
			break;
		case R.id.sub_order_time://选择订餐时间
			showdata();
			break;
		case R.id.sub_order_table://选择订餐桌号
			// The row is disabled while the query runs, and interface1 re-enables it. The shop id
			// comes from the first saved dish, so at least one dish must be stored.
			tableRow.setEnabled(false);
			Ordering_dialog_parser dialog_parser =  new Ordering_dialog_parser
					(menuOneBeans.get(0).getShopId(),shop);
			NetTool.netWork(interface1, dialog_parser, myProgressDialog, this);
			break;
		case R.id.sub_order://提交
			// isLogin also loads the person_info preferences into sp, so it must run before sp is
			// read for userId.
			if(isLogin()){
				userId = sp.getString("userId", "");
				names = name.getText().toString();
				phones = phone.getText().toString();
				// The phone must be exactly eleven ASCII digits. For example, "13800000000"
				// passes, while "1380000000" (ten digits) or "+8613800000000" fails.
				if(!phones.matches("[0-9]{11}")){
					Toast.makeText(this,"电话为十一位数字",Toast.LENGTH_SHORT).show();;
				}else{
					times = time.getText().toString();
					tables = table.getText().toString();
					adds = address.getText().toString();
					// For shop "2", the table is set to a fixed text and an empty address stops
					// the submit through break. For other shops the address is blanked, so only
					// the chosen table is sent.
					if(shop.equalsIgnoreCase("2")){
						tables = "0号桌";
						if(adds.equalsIgnoreCase("")){
							Toast.makeText(this,"地址不能为空",Toast.LENGTH_SHORT).show();;
							break;
						}
					}else{
						adds = "";
					}
					suborder();
				}
			}else{
				showLoginTipDialog();
			}
			break;

		}
	}
	
	/**
	 * 弹出时间选择的对话框
	 */
	private void  showdata(){
		UtilsTool.showDatedialog(this,time).show();
	}
	
	/**
	 * 将填写好的订单信息传递给服务器
	 */
	private void suborder(){
		// For shop "2" tables was filled above, so there this check can fail only on name or time;
		// phones already passed the digit test.
		if(names.equalsIgnoreCase("")||phones.equalsIgnoreCase("")||times.equalsIgnoreCase("")||
				tables.equalsIgnoreCase("")){
			Toast.makeText(this,"内容不能为空",Toast.LENGTH_SHORT).show();;
		}else{
			myProgressDialog.showProgressDialog();
			// The whole locally stored dish list becomes one JSON string sent along with the form
			// fields. No dialog is passed to NetTool because this method shows its own above.
			String menu = JSON.toJSONString(menuOneBeans);
			Ordering_Sub_parser sub_parser = new Ordering_Sub_parser(userId,shop,menu,names,
					phones,times,tables,adds);
			NetTool.netWork(interface2, sub_parser, null, this);
		}
	}
	
	/**
	 * 判断是是否登录
	 * @return false没有登录  true 登录
	 */
	public boolean isLogin() {
		// The answer comes only from Info.islogin; fetching the preferences is a side effect that
		// the submit branch relies on.
		sp = getSharedPreferences("person_info",MODE_PRIVATE);
		return Info.islogin;
	}

	/**
	 * 弹出需要登录的提示对话框
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The login flag is checked again when the button is pressed, so
								// the login screen opens only if the user is still logged out.
								if (!isLogin()) {
									dialog.cancel();
									login();
								}
							}
						}).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * 点击跳转到登陆的板块
	 */
	private void login() {
		// Starts the login screen without waiting for a result; the user then taps submit again,
		// which rereads Info.islogin.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);

	}
}
