/*
 * Shows a shop phone number received under the "phone" extra, with one button that closes the
 * screen and one that opens the dialer with that number filled in. The dialer is opened through an
 * ACTION_DIAL "tel:" URI, which lets the user confirm the call instead of placing it directly.
 */
package com.example.ordering.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

/**
 * 
 * 该类为店铺电话的界面
 * 
 *  
 */
public class TelOrderingActivity extends Activity {
	private Button returnButton;
	private Button callButton;
	private TextView textView;
	private String phone;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cater_dialog_callnum);
		phone = this.getIntent().getStringExtra("phone");
		textView = (TextView) findViewById(R.id.et);
		textView.setText(phone);
		returnButton = (Button) findViewById(R.id.returnButton);
		callButton = (Button) findViewById(R.id.callButton);
		returnButton.setOnClickListener(l);
		callButton.setOnClickListener(l);
	}
	/**
	 * Both buttons share this one listener and are told apart by view id; the intent field is
	 * rebuilt on each tap of the call button.
	 */
	View.OnClickListener l = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.returnButton:
				TelOrderingActivity.this.finish();
				break;
			case R.id.callButton:
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
				TelOrderingActivity.this.startActivity(intent);
				break;
			}
		}
	};

}
