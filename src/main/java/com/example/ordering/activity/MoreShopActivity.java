/*
 * Shows a list of shops handed over by the starting intent. onCreate colors the title bar from the
 * shared settings in Info.mLeftAppInfoList and sets a fixed title. It then reads the
 * OrderingShoplist extra under "moreshop" and binds its shop beans to the list view through an
 * OrderingMenuAdapter. The back button only finishes the activity.
 */
package com.example.ordering.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ordering.adapter.OrderingMenuAdapter;
import com.example.ordering.bean.OrderingShopBean;
import com.example.ordering.bean.OrderingShoplist;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

/**
 * 
 * 点餐中心更多店铺
 * 
 *
 */
public class MoreShopActivity extends Activity {
	private ListView listView;
	private OrderingShoplist data;
	private List<OrderingShopBean> shopBeans;
	private LinearLayout titlelayout;
	private Button button ;
	private TextView textView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cater_moreshop);
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		titlelayout = (LinearLayout) findViewById(R.id.liner);
		button = (Button) findViewById(R.id.img_left_push);
		textView = (TextView) findViewById(R.id.conn_tv_title_push);
		
		// Info.mLeftAppInfoList must already be filled before this screen opens, because its color
		// bean is read directly and converted by UtilsTool.change2RGB.
		titlelayout.setBackgroundColor(UtilsTool.change2RGB
				(Info.mLeftAppInfoList.getColorBean().getMod_top_bg()));
		textView.setTextColor(UtilsTool.change2RGB
				(Info.mLeftAppInfoList.getColorBean().getMod_name()));
		textView.setText("全部店铺");
		
		listView = (ListView) findViewById(R.id.listView1);
		
		// The caller must put an OrderingShoplist under the "moreshop" key; the adapter is built
		// from that object's shop bean list.
		data = (OrderingShoplist) this.getIntent().getSerializableExtra("moreshop");
		shopBeans = data.getShopBeans();
		
		OrderingMenuAdapter adapter = new OrderingMenuAdapter(this, shopBeans);
		listView.setAdapter(adapter);
		
	}
}
