/*
 * Shows the bookable courses for this app and opens one for booking. onCreate styles the title
 * bar, sends an Edu_Order_parser built from the app_id string resource through NetTool with the
 * callback interface1, and sets an item-click listener. The callback stores the returned
 * EduOrderlist's beans in list before attaching adapter, then closes the progress dialog. Tapping
 * a row passes that row's bean to EduOrderContent.
 */
package com.dradatro.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.education.bean.EduOrderbean;
import com.dradatro.education.bean.EduOrderlist;
import com.dradatro.education.parser.Edu_Order_parser;

import java.util.List;

public class EduOrderActivity extends Activity{
	private ListView listView;
	private List<EduOrderbean> list;
	private Button button;
	private LinearLayout layout;
	private TextView title;
	private MyProgressDialog myProgressDialog;
	/**
	 * Remembers the bean of the most recently tapped row; only the item-click listener writes it.
	 */
	private EduOrderbean orderbean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_teacherlist);
		listView = (ListView) findViewById(R.id.edu_xListView1);
		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		// 设置标题的背景颜色与字颜色
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean.getMod_top_bg()));
		title.setText("课程预约");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		myProgressDialog = new MyProgressDialog(this,getString(R.string.loading));
		
		// The request carries only the app_id string resource, with no user identity.
		Edu_Order_parser order_parser = new Edu_Order_parser(
				getString(R.string.app_id));
		// 发送网络请求
		NetTool.netWork(interface1, order_parser, myProgressDialog, this);
		listView.setDividerHeight(1);
		// The listener can be registered before any adapter exists, because taps can only arrive
		// once rows are shown, and rows appear only after interface1 attaches adapter.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the bean through adapter.getItem, which indexes list by position, and
				// sends it under the key "order", which EduOrderContent reads back as a
				// serializable extra.
				orderbean = (EduOrderbean) adapter.getItem(position);
				Intent i = new Intent(EduOrderActivity.this,EduOrderContent.class);
				i.putExtra("order", orderbean);
				startActivity(i);
			}
		});
	}
	/**
	 * 网络请求返回结果进行处理
	 */
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// 有返回数据时显示列表
			if (myBaseEntity != null) {
				EduOrderlist orderlist = (EduOrderlist) myBaseEntity;
				list = orderlist.getOrderbeans();
				listView.setAdapter(adapter);
			}
			// Closed outside the null check so the loading dialog is dismissed even when no data
			// came back.
			myProgressDialog.closeProgressDialog();
		}
	};
	private ListAdapter adapter=new BaseAdapter() {
		
		// Uses the same holder recycling as the booking list: four text views are inflated and
		// cached on first use, and the tagged Holder is reused afterwards.
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder ;
			if (convertView==null) {
				holder = new Holder();
				convertView=View.inflate(EduOrderActivity.this, R.layout.edu_order_list, null);
				holder.tv1=(TextView) convertView.findViewById(R.id.edu_order_name);
				holder.tv2=(TextView) convertView.findViewById(R.id.edu_order_date);
				holder.tv3=(TextView) convertView.findViewById(R.id.edu_order_object);
				holder.tv4=(TextView) convertView.findViewById(R.id.edu_order_number);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
		// Each row shows the teacher, start time, subject and number of the bean at this position.
		holder.tv1.setText(list.get(position).getTeacher());
		holder.tv2.setText(list.get(position).getStarttime());
		holder.tv3.setText(list.get(position).getSubjectName());
		holder.tv4.setText(list.get(position).getNumber());
		return convertView;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public Object getItem(int position) {
			return list.get(position);
		}
		
		public int getCount() {
			return list.size();
		}
	};
	class Holder{
		TextView tv1,tv2,tv3,tv4;
	}
}
