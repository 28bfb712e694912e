/*
 * Shows a fixed three-row menu screen: each row pairs a caption and an image taken from the
 * launching Intent's extras, under a title bar tinted from the app-wide colour settings in Info.
 * The back button only finishes the activity.
 */
package com.dradatro.education;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

/**
 * 菜单列表
 */
public class EduMenuListActivity extends Activity{
	private Button button;
	private TextView list_tv1,list_tv2,list_tv3,title;
	private LinearLayout layout;
	private ImageView list_img1,list_img2,list_img3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_menulist);
		// Requires the launching Intent to carry extras; the keys come in caption and image-source
		// pairs (mt with mi, at with ai, et with ei), one pair per row.
		Bundle bundle = this.getIntent().getExtras();
		String mt = bundle.getString("mt");
		String mi = bundle.getString("mi");
		String at = bundle.getString("at");
		String ai = bundle.getString("ai");
		String et = bundle.getString("et");
		String ei = bundle.getString("ei");
		list_tv1 = (TextView) findViewById(R.id.edu_listmenu_tv1);
		list_tv2 = (TextView) findViewById(R.id.edu_listmenu_tv2);
		list_tv3 = (TextView) findViewById(R.id.edu_listmenu_tv3);
		list_img1 = (ImageView) findViewById(R.id.edu_listmenu_img1);
		list_img2 = (ImageView) findViewById(R.id.edu_listmenu_img2);
		list_img3 = (ImageView) findViewById(R.id.edu_listmenu_img3);
		layout = (LinearLayout) findViewById(R.id.liner);
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		
		// 设置标题的背景颜色与字颜色
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		// The colour bean's values go through UtilsTool.change2RGB before being applied, so the
		// bar and title colours come from the shared app settings and replace whatever the layout
		// declares.
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean.getMod_top_bg()));
		title.setText("食谱");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		list_tv1.setText(mt);
		list_tv2.setText(at);
		list_tv3.setText(et);
		// Each image view is filled through UtilsTool's loader from the source string paired with
		// its row's caption.
		UtilsTool.imageload_loadingpic(this,list_img1,mi);
		UtilsTool.imageload_loadingpic(this,list_img2,ai);
		UtilsTool.imageload_loadingpic(this,list_img3,ei);
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
