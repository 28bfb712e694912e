/*
 * Shows a course arrangement list fetched from the server. onCreate colours the header, makes the
 * back button finish the activity and sends an Edu_Arr_parser request with this app id. interface1
 * casts the result to EduArrlist, stores its beans in list and only then attaches adapter1.
 * adapter1 reads list directly for its count and its rows, so list has to be set before the
 * adapter is attached.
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
import com.dradatro.education.bean.EduArrbean;
import com.dradatro.education.bean.EduArrlist;
import com.dradatro.education.parser.Edu_Arr_parser;

import java.util.List;

public class EduArrActivity extends Activity {
	
	private Button button;
	private LinearLayout layout;
	private MyProgressDialog myProgressDialog;
	private TextView title;
	private ListView listView;
	/**
	 * Stays null until the network result arrives, and adapter1 is not attached before then.
	 */
	private List<EduArrbean> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_teacherlist);
		
		myProgressDialog = new MyProgressDialog(EduArrActivity.this,
				getString(R.string.loading));
		
		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean
				.getMod_top_bg()));
		
		title.setText("课程安排");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EduArrActivity.this.finish();
			}
		});
		
		listView = (ListView) findViewById(R.id.edu_xListView1);
		
		Edu_Arr_parser arr_parser = new Edu_Arr_parser(getString(R.string.app_id));
		// The ListView is looked up before the request because the callback attaches the adapter
		// to it.
		NetTool.netWork(interface1, arr_parser, myProgressDialog, this);
		
		
	}
	
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// On a null result the ListView gets no adapter and shows no rows, but the dialog is
			// still closed.
			if (myBaseEntity != null) {
				EduArrlist arrlist = (EduArrlist) myBaseEntity;
				list = arrlist.getArrbeans();
				// list is assigned before setAdapter because the ListView calls getCount once the
				// adapter is attached, and getCount reads list.size().
				listView.setAdapter(adapter1);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	
	/**
	 * An anonymous adapter over list, created as a field, in which each row shows five fields of
	 * an EduArrbean.
	 */
	private ListAdapter adapter1 = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are inflated once and reused through the Holder stored as the view tag. Every
			// recycled row gets all five texts overwritten, so no stale values remain.
			if (convertView == null) {
				holder = new Holder();
				convertView= View.inflate(EduArrActivity.this, R.layout.edu_arr_item, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.edu_arr_item_name);
				holder.tv2 = (TextView) convertView.findViewById(R.id.edu_arr_item_class);
				holder.tv3 = (TextView) convertView.findViewById(R.id.edu_arr_item_week);
				holder.tv4 = (TextView) convertView.findViewById(R.id.edu_arr_item_obj);
				holder.tv5 = (TextView) convertView.findViewById(R.id.edu_arr_item_time);
				convertView.setTag(holder);
			}else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv1.setText(list.get(position).getTname());
			holder.tv2.setText(list.get(position).getTheclass());
			holder.tv3.setText(list.get(position).getWeek());
			holder.tv4.setText(list.get(position).getSname());
			holder.tv5.setText(list.get(position).getTimeframe());
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
	};
	
	/**
	 * Caches a row's text views; getView fills tv1 to tv5.
	 */
	class Holder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		TextView tv7;
	} 
}
