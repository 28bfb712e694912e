/*
 * Shows a list of score rows that the starting intent passes as an EduStudentlist under the extra
 * "score". onCreate reads that list into a field before attaching the adapter. For each row, the
 * adapter reads the same field and fills name, subject, score and exam time.
 */
package com.dradatro.education;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.education.bean.EduStudentbean;
import com.dradatro.education.bean.EduStudentlist;

import java.util.List;

/**
 * 成绩单(对话框样式): 显示查询到的各科成绩
 */
public class EduQueryDialog extends Activity {

	private ListView listView;
	private List<EduStudentbean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_query_list);
		setTitle(R.string.edu_query_title);
		// The intent must carry a serializable EduStudentlist under "score"; the list field has to
		// be set before setAdapter, because getCount reads it.
		EduStudentlist studentlist = (EduStudentlist) getIntent().getSerializableExtra("score");
		list = studentlist.getStudentbeans();
		listView = (ListView) findViewById(R.id.edu_query_lists);
		listView.setAdapter(adapter);
	}

	/**
	 * The field initializer runs at construction, before onCreate, but the adapter only reads list
	 * when the ListView asks for rows.
	 */
	private ListAdapter adapter = new BaseAdapter() {

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// The Holder keeps the four TextViews in the row's tag, so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(EduQueryDialog.this, R.layout.edu_query_list_item, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.edu_query_list_item_tv1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.edu_query_list_item_tv2);
				holder.tv3 = (TextView) convertView.findViewById(R.id.edu_query_list_item_tv3);
				holder.tv4 = (TextView) convertView.findViewById(R.id.edu_query_list_item_tv4);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv1.setText(list.get(position).getName());
			holder.tv2.setText(list.get(position).getSubjectName());
			holder.tv3.setText(list.get(position).getScore());
			holder.tv4.setText(list.get(position).getExamtime());
			return convertView;
		}

		public long getItemId(int position) {
			return position;
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public int getCount() {
			// Row count comes straight from the shared list, so replacing its contents needs a
			// notifyDataSetChanged call on this adapter.
			return list.size();
		}
	};

	class Holder {
		TextView tv1, tv2, tv3, tv4;
	}
}
