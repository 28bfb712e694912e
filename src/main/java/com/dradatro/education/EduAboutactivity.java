/*
 * Shows an introduction page fetched from the server. onCreate colours the header from the shared
 * app colour bean, makes the back button finish the activity and starts an Edu_About_parser
 * request for this app id. When the result arrives, interface1 fills the title and a
 * three-paragraph body, then closes the progress dialog.
 */
package com.dradatro.education;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.education.bean.EduAboutbean;
import com.dradatro.education.parser.Edu_About_parser;

public class EduAboutactivity extends Activity {
	
	private Button button;
	private LinearLayout layout;
	private TextView title;
	private TextView textView1, textView2;
	private MyProgressDialog myProgressDialog;
	private EduAboutbean aboutbean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_intro);
		
		myProgressDialog = new MyProgressDialog(EduAboutactivity.this,
				getString(R.string.loading));
		layout = (LinearLayout) findViewById(R.id.liner);
		
		// Mod_top_bg paints the header bar and Mod_name colours the title text;
		// UtilsTool.change2RGB converts both.
		AppColorBean appColorBean = Info.mLeftAppInfoList.getColorBean();
		layout.setBackgroundColor(UtilsTool.change2RGB(appColorBean
				.getMod_top_bg()));
		
		title = (TextView) findViewById(R.id.conn_tv_title_push);
		title.setText("简介");
		title.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		
		button = (Button) findViewById(R.id.img_left_push);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EduAboutactivity.this.finish();
				
			}
		});
		
		textView1 = (TextView) findViewById(R.id.edu_about_title);
		textView2 = (TextView) findViewById(R.id.edu_about_cont);
		
		Edu_About_parser about_parser = new Edu_About_parser(getString(R.string.app_id));
		// The text views are looked up before this call because the callback writes into textView1
		// and textView2.
		NetTool.netWork(interface1, about_parser, myProgressDialog, this);
	}
	
	
	NetTaskResultInterface interface1 = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result leaves both texts empty, and the dialog is closed either way.
			if (myBaseEntity != null) {
				aboutbean = (EduAboutbean) myBaseEntity;
				
				textView1.setText(aboutbean.getTitle());
				// Each of the three parts is indented by two tabs and separated from the next by
				// CRLF, after ToDBC has narrowed its full-width characters.
				StringBuffer stringBuffer= new StringBuffer();
				stringBuffer.append("\t\t");
				stringBuffer.append(ToDBC(aboutbean.getServiceidea()));
				stringBuffer.append("\r\n");
				stringBuffer.append("\t\t");
				stringBuffer.append(ToDBC(aboutbean.getOperation()));
				stringBuffer.append("\r\n");
				stringBuffer.append("\t\t");
				stringBuffer.append(ToDBC(aboutbean.getSupporting()));
				
				textView2.setText(stringBuffer);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	
	 // converts full-width characters to their half-width forms
	 public static String ToDBC(String input) {
	        // Works on a fresh char array. Code 12288, the ideographic space, becomes an ordinary
	        // space, and codes 65281 to 65374 move down by 65248 onto their ASCII forms, so
	        // full-width 'Ａ' (65313) becomes 'A' (65). All other characters pass through
	        // unchanged.
	        char[] c = input.toCharArray();
	        for (int i = 0; i < c.length; i++) {
	            if (c[i] == 12288) {
	                c[i] = (char) 32;
	                continue;
	            }
	            if (c[i]> 65280&& c[i]< 65375)
	                c[i] = (char) (c[i] - 65248);
	        }
	        return new String(c);
	    }
}
