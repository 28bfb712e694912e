/*
 * Base for screens whose header has a back button, a title and two right-hand buttons. Each
 * setContentView overload lays out the content and then runs init, initListener and Load in that
 * order. init looks up the four header views and passes them to initialHeader, which subclasses
 * override.
 */
package com.dradatro.shopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

import gxj.zlin.base.RootActivity;

/**
 * Title: SectActivity 
 * Description: 顶部只有一个返回箭头和标题的界面继承此类
 */
public abstract class SectActivity  extends RootActivity{

	
	
	public Button btn_back;

	public Button btn_right;

	public Button btn_right_2;
	
	public TextView tv_title;
	
	public void init(){
		btn_back =(Button) findViewById(R.id.img_left);
		tv_title=(TextView) findViewById(R.id.conn_tv_title);
		btn_right = (Button) findViewById(R.id.img_right);
		btn_right_2 = (Button) findViewById(R.id.img_right_2);
		initialHeader(btn_back,tv_title,btn_right,btn_right_2);
	}
	
	/**
	 * initListener and Load are empty hooks that subclasses may fill; both run after init.
	 */
	public void initListener(){
		
	}
	
	public void Load(){
		
	}
	
	/**
	 * Wires back to finish() only when the layout has the img_left view; otherwise findViewById
	 * leaves btn_back null and no listener is set.
	 */
	protected void initialHeader(Button back,TextView title,Button right,Button right_2){
		 if(btn_back != null)
	        {
			 back.setOnClickListener(new View.OnClickListener()
	            {

	                @Override
	                public void onClick(View v)
	                {
	                	finish();
	                }

	            });
	        }

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.init();
		this.initListener();
		this.Load();
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.init();
		this.initListener();
		this.Load();
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.init();
		this.initListener();
		this.Load();
	}
}
