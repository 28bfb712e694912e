/*
 * Lists the user's saved entries from CollectDBDao, with header colors taken from the static
 * Info.mLeftAppInfoList. Tapping a row opens CollectDetailActivity with that entry. A long press
 * opens a menu that can delete the entry by its content URL. The adapter keeps no list of its own
 * and calls dao.findAll() on every count, item and row request, so notifyDataSetChanged after a
 * delete redraws from the current database. The shared Info.mLeftAppInfoList is written to the
 * instance-state bundle and read back in onCreate.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.CollectEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.db.CollectDBDao;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收藏界面
 */
public class CollectActivity extends Activity {

	private ListView lv_collect;
	private CollectDBDao dao;
	private CollectAdapter adapter;
	private LinearLayout rltop;
	private TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		setContentView(R.layout.collet);
		
		rltop = (LinearLayout) findViewById(R.id.liner);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		rltop.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		title.setText("我的收藏");
		title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		Button back = (Button) findViewById(R.id.img_left_push);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		dao = new CollectDBDao(this);
		lv_collect = (ListView) findViewById(R.id.lv_collect);
		adapter = new CollectAdapter(dao);
		lv_collect.setAdapter(adapter);
		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				// getItemAtPosition goes through CollectAdapter.getItem, which reads
				// dao.findAll().get(position).
				CollectEntity info=(CollectEntity) lv_collect.getItemAtPosition(position);
				
				Intent intent=new Intent(CollectActivity.this,CollectDetailActivity.class);
				intent.putExtra("collect", info);
				startActivity(intent);
			}
		});
		
		// A long press shows the menu inflated in onCreateContextMenu and handled in
		// onContextItemSelected.
		registerForContextMenu(lv_collect);
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key "MainBean" must match the one read in onCreate.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		getMenuInflater().inflate(R.menu.call_sms_menu, menu);
	}
	
	private CollectEntity infos;
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		// info.id equals the row position because getItemId returns the position, so the cast to
		// int gives the list index.
		infos=(CollectEntity) lv_collect.getItemAtPosition((int)info.id);
		
		switch (item.getItemId()) {
		
			case R.id.item_delete:
				
				dao.delete(infos.getContent_url());
				Toast.makeText(this, "删除成功",Toast.LENGTH_SHORT).show();

				// Since the adapter queries the database on each call, this notification makes the
				// list drop the deleted row.
				adapter.notifyDataSetChanged();
				return true;
			// Cancel only consumes the event, which closes the menu with no change.
			case R.id.item_cance:
				return true;
		}
		return super.onContextItemSelected(item);
	}
	
	class CollectAdapter extends BaseAdapter{

		private CollectDBDao dao;
		public CollectAdapter(CollectDBDao dao){
			this.dao=dao;
		}
		
		@Override
		public int getCount() {
			
			return dao.findAll().size();
		}

		@Override
		public Object getItem(int position) {
			
			return dao.findAll().get(position);
		}

		@Override
		public long getItemId(int position) {
			
			// The id is the position, which onContextItemSelected relies on to find the entry.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=View.inflate(CollectActivity.this, R.layout.collect_news_item,null);
			TextView text=(TextView) view.findViewById(R.id.collect_newstext_title);
			// Each row shows only the entry's title.
			text.setText(((CollectEntity) dao.findAll().get(position)).getTitle());
			return view;
		}
	}
	
	/**
	 * Pairs with onPause so Umeng analytics can track this screen's session.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
