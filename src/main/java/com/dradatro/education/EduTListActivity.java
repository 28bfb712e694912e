/*
 * Shows the teacher list fetched from the server and, for a tapped teacher, a detail dialog.
 * onCreate colours the title bar from the app's colour settings, wires the back button and item
 * clicks, then starts a request through NetTool with an Edu_Teacher_parser built from the app ID.
 * The result callback stores the parsed teachers in the list field and only then sets the adapter;
 * it closes the progress dialog whether or not data came back. Item clicks and adapter rows both
 * read that same list field.
 */
package com.dradatro.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dradatro.education.bean.EduTeacherbean;
import com.dradatro.education.bean.EduTeacherlist;
import com.dradatro.education.parser.Edu_Teacher_parser;

import java.util.List;

/**
 * 讲师团队: 讲师列表, 点击一位讲师弹出其详细资料
 */
public class EduTListActivity extends Activity {

	private Button button;
	private LinearLayout layout;
	private MyProgressDialog myProgressDialog;
	private TextView title;
	private ListView listView;
	private List<EduTeacherbean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_teacherlist);

		// This dialog is passed to NetTool and closed in the result callback.
		myProgressDialog = new MyProgressDialog(EduTListActivity.this,
				getString(R.string.loading));

		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		// Bar background and title colours come from the shared app info and are converted by
		// change2RGB.
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean
				.getMod_top_bg()));

		title.setText("讲师团队");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EduTListActivity.this.finish();
			}
		});

		listView = (ListView) findViewById(R.id.edu_xListView1);
		// The listener is set before any data arrives; it can only fire once rows exist, and rows
		// appear only after the callback has set list and the adapter.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showTeacher(list.get(position));
			}
		});

		Edu_Teacher_parser teacher_parser = new Edu_Teacher_parser(getString(R.string.app_id));
		// interface1 is a field initializer, so it already exists when it is passed here as the
		// result callback.
		NetTool.netWork(interface1, teacher_parser, myProgressDialog, this);
	}

	NetTaskResultInterface interface1 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result leaves the ListView without an adapter, so the screen stays empty.
			if (myBaseEntity != null) {
				EduTeacherlist teacherlist = (EduTeacherlist) myBaseEntity;
				list = teacherlist.getTeacherbeans();
				listView.setAdapter(adapter1);
			}
			// Runs for both null and non-null results, so the progress dialog never stays open
			// after the reply.
			myProgressDialog.closeProgressDialog();
		}
	};

	/** 讲师详细资料 */
	private void showTeacher(EduTeacherbean teacher) {
		// A new detail view is inflated for each tap and shown in an AlertDialog whose only button
		// closes it.
		View view = View.inflate(this, R.layout.edu_teacherlist_content, null);
		((TextView) view.findViewById(R.id.edu_tlist_name)).setText(teacher.getName());
		((TextView) view.findViewById(R.id.edu_tlist_sex)).setText(teacher.getSex());
		((TextView) view.findViewById(R.id.edu_tlist_date)).setText(teacher.getBirthday());
		((TextView) view.findViewById(R.id.edu_tlist_hiredate)).setText(teacher.getHiredate());
		((TextView) view.findViewById(R.id.edu_tlist_email)).setText(teacher.getEmail());
		((TextView) view.findViewById(R.id.edu_tlist_about)).setText(teacher.getAbout());
		// A null button listener means the button just dismisses the dialog.
		new AlertDialog.Builder(this).setView(view)
				.setPositiveButton(R.string.edu_close, null).show();
	}

	private ListAdapter adapter1 = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(EduTListActivity.this, R.layout.edu_teacherlist_item, null);
				holder.iv = (ImageView) convertView.findViewById(R.id.edu_tlist_item_iv1);
				holder.tv1 = (TextView) convertView.findViewById(R.id.edu_tlist_item_name);
				holder.tv2 = (TextView) convertView.findViewById(R.id.edu_tlist_item_sex);
				holder.tv3 = (TextView) convertView.findViewById(R.id.edu_tlist_item_subject);
				holder.tv4 = (TextView) convertView.findViewById(R.id.edu_tlist_item_age);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			EduTeacherbean teacher = list.get(position);
			// The picture is loaded again on every bind, so a recycled row shows the new teacher's
			// photo.
			UtilsTool.imageload(EduTListActivity.this, holder.iv, teacher.getPic());
			holder.tv1.setText(teacher.getName());
			holder.tv2.setText(teacher.getSex());
			holder.tv3.setText(teacher.getSubject());
			holder.tv4.setText(teacher.getAge());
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

	class Holder {
		ImageView iv;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
	}
}
