/*
 * Lists the signed-in user's bookings. onCreate styles the title bar, reads the userId extra,
 * builds an Edu_MyOrder_parser from it and hands that parser to NetTool along with the callback
 * interface1 and a progress dialog. When the callback receives an EduMyOrderlist, it stores the
 * beans in list and only then attaches adapter, whose eight-field rows read from that list. The
 * callback closes the progress dialog in every case.
 */
package com.dradatro.education;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradatro.education.bean.EduMyOrderbean;
import com.dradatro.education.bean.EduMyOrderlist;
import com.dradatro.education.parser.Edu_MyOrder_parser;

import java.util.List;

public class EduMyOrderActivity extends Activity {
	private Button button;
	private ListView listView;
	private MyProgressDialog myProgressDialog;
	private TextView title;
	private LinearLayout layout;
	/**
	 * Holds the beans from the last non-null response. It stays null until interface1 assigns it,
	 * which is why the adapter is attached only after that assignment.
	 */
	private List<EduMyOrderbean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_teacherlist);
		myProgressDialog = new MyProgressDialog(this,getString(R.string.loading));
		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean.getMod_top_bg()));
		title.setText("我的预约");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//初始化数据
		String userId = getIntent().getStringExtra("userId");
		listView = (ListView) findViewById(R.id.edu_xListView1);
		listView.setDividerHeight(1);
		// The userId extra is supplied by EduOrderContent's my-bookings button and is passed to
		// the parser unchanged, even when it is null or empty.
		Edu_MyOrder_parser myOrder_parser = new Edu_MyOrder_parser(userId);
		// 发送网络请求
		NetTool.netWork(interface1, myOrder_parser, myProgressDialog, this);
	}

	/** 网络请求返回结果进行处理 */
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// 有返回数据时显示列表
			if (myBaseEntity != null) {
				// A non-null result is cast to EduMyOrderlist. A null result leaves no adapter
				// set, so the list view stays empty.
				EduMyOrderlist lists = (EduMyOrderlist) myBaseEntity;
				list = lists.getMyOrderbeans();
				listView.setAdapter(adapter);
			}
			// Closing here, outside the null check, dismisses the loading dialog whether or not
			// data came back.
			myProgressDialog.closeProgressDialog();
		}
	};
	private android.widget.ListAdapter adapter = new BaseAdapter() {
		
		// Recycles row views. A fresh row is inflated and its eight text views are cached in a
		// Holder stored as the view's tag; a recycled row just fetches that Holder back, so
		// findViewById runs once per row view rather than once per bind.
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder ;
			if (convertView==null) {
				holder = new Holder();
				convertView=View.inflate(EduMyOrderActivity.this, R.layout.edu_order_myorder, null);
				holder.tv1=(TextView) convertView.findViewById(R.id.edu_myorder_name);
				holder.tv2=(TextView) convertView.findViewById(R.id.edu_myorder_tel);
				holder.tv3=(TextView) convertView.findViewById(R.id.edu_myorder_teacher);
				holder.tv4=(TextView) convertView.findViewById(R.id.edu_myorder_obj);
				holder.tv5=(TextView) convertView.findViewById(R.id.edu_myorder_add);
				holder.tv6=(TextView) convertView.findViewById(R.id.edu_myorder_time);
				holder.tv7=(TextView) convertView.findViewById(R.id.edu_myorder_orders);
				holder.tv8=(TextView) convertView.findViewById(R.id.edu_myorder_remarks);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
		// Fields map in order to name, mobile, teacher name, subject, address, start time, status
		// and remark, each taken from the bean at this position.
		holder.tv1.setText(list.get(position).getName());
		holder.tv2.setText(list.get(position).getMobile());
		holder.tv3.setText(list.get(position).getTname());
		holder.tv4.setText(list.get(position).getSubjectName());
		holder.tv5.setText(list.get(position).getAddress());
		holder.tv6.setText(list.get(position).getStarttime());
		holder.tv7.setText(list.get(position).getStatus());
		holder.tv8.setText(list.get(position).getRemark());
		return convertView;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public Object getItem(int position) {
			return list.get(position);
		}
		
		public int getCount() {
			// The row count follows the stored list, so list must be assigned before the adapter
			// is attached.
			return list.size();
		}
	};
	class Holder{
		TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
	}
}
