/*
 * Lists the table numbers from the OrderingTableList passed under "tables" and returns the tapped
 * one to the caller. Picking a row puts its table number under "table", sets result code 100 and
 * finishes; SubmitOrderActivity accepts only that code. Dialogadapter shows each bean's table
 * number in a recycled text row.
 */
package com.example.ordering.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ordering.bean.OrderingTableBean;
import com.example.ordering.bean.OrderingTableList;
import com.dradatro.app.advancedA71021.R;

import java.util.List;

/**
 * 
 * 动态加载桌号的类
 *
 */
public class tableDialogActivity extends Activity{
	private ListView listView;
	private OrderingTableList tableList;
	private List<OrderingTableBean> tableBeans;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cater_dialog);
		
		listView = (ListView) findViewById(R.id.sub_dialog_list);
		
		tableList =  (OrderingTableList) this.getIntent().getSerializableExtra("tables");
		tableBeans = tableList.getTableBeans();
		Dialogadapter dialogadapter = new Dialogadapter(tableBeans);
		listView.setAdapter(dialogadapter);
		// position indexes tableBeans directly because the adapter shows the same list in the same
		// order.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String table = tableBeans.get(position).getTableNumber();
				Bundle bundle = new Bundle();
                bundle.putString("table", table);
				// Reuses the launching intent as the result data, so its "tables" extra is sent
				// back as well; 100 is the code the caller checks for.
				tableDialogActivity.this.setResult(100,tableDialogActivity.this.getIntent().putExtras(bundle));
				tableDialogActivity.this.finish();
			}
		});
	}
	
	/**
	 * 	适配器
	 *
	 */
	class Dialogadapter extends BaseAdapter{
		/**
		 * Holds the list passed from onCreate; getCount and getView read it on every call.
		 */
		private List<OrderingTableBean> list;
		private LayoutInflater inflater;
		public Dialogadapter(List<OrderingTableBean> lists){
			this.list = lists;
			inflater = LayoutInflater.from(tableDialogActivity.this);
		}

		class Holdview{
			TextView textView;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holdview holdview = null;
			// A row is inflated only when there is no recycled view. A recycled view carries its
			// Holdview in its tag, which saves another findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cater_dialog_tv, null);
				holdview = new Holdview();
				holdview.textView = (TextView) convertView.findViewById(R.id.sub_dialog_tv);
				convertView.setTag(holdview);
			}else{
				holdview = (Holdview) convertView.getTag();
			}
			holdview.textView.setText(list.get(position).getTableNumber());
			return convertView;
		}
		@Override
		public long getItemId(int position) {
			// The position serves as the id, since the rows have no other key.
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
		
	}
}
