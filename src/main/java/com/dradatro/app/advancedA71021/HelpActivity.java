/*
 * Guide pager over three image names. A selection listener shows the start button only on the last
 * page. The button opens UpDateActivity and finishes this activity, so Back does not return to the
 * guide.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dradatro.app.advancedA71021.view.LodingImagViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次运行时的引导页,翻到最后一页后进入应用
 */
public class HelpActivity extends Activity {
	private LodingImagViewPager help_pager;
	private Button help_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		help_pager = (LodingImagViewPager) findViewById(R.id.help_pager);
		help_start = (Button) findViewById(R.id.help_start);
		// Declared final so the listener can compare against its size.
		final List<String> items = new ArrayList<String>();
		items.add("img1");
		items.add("img2");
		items.add("img3");
		help_pager.setDatasProduct(items);
		help_pager.setonImageSlectListener(new LodingImagViewPager.ImageItemListener() {

			@Override
			public void itemclik(int position) {
				// With three items, only position 2 makes the button visible. Every other page
				// hides it with GONE.
				help_start.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
			}
		});
		help_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(HelpActivity.this, UpDateActivity.class));
				// Finishing removes the guide from the back stack.
				finish();
			}
		});
	}
}
