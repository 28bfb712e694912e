/*
 * Shows the search results for the keyword passed in the launching intent, loaded from the network
 * at a selectable radius around the user. net() and poPnet() each build a ProductIntroParser from
 * the keyword and a radius, post it through Network.httppost and, in the callback, fill the list
 * through a SearchAdapter. The first load can also add a MainView header for the returned AppBean;
 * tapping it opens ResoultDetailActivity. A bottom popup lets the user pick one of four radii and
 * reloads. The refresh icon spins once, then shows the shared Const.position again and reloads
 * with the current radius.
 */
package com.example.searchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.searchapp.adapter.MainPopAdapter;
import com.example.searchapp.adapter.SearchAdapter;
import com.example.searchapp.bean.AppBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.example.searchapp.bean.ProductInfo;
import com.example.searchapp.bean.ResoultMapBean;
import com.example.searchapp.consts.Const;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.example.searchapp.network.ProductIntroParser;
import com.example.searchapp.widet.MainView;
import com.dradatro.app.advancedA71021.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * 类名称：ResoultActivity<br>
 * 类描述：搜索内容的列表第一级页面<br>
 *
 */
public class ResoultActivity extends Activity implements OnClickListener {
	
	private ListView result_lv;
	private TextView result_tv;
	private String str;
	private AppBean appbean;
	private List<ResoultMapBean> resoultMaplist;
	private ProgressDialog dialog;
	private ImageView map_img_back,img_refresh;
	private PopupWindow pop_meun;
	private ListView lv_pop_meun;
	private LinearLayout pop_meun_pop;
	private MainPopAdapter adater;
	private TextView tv_pop;
	private LinearLayout liner_top;
	/**
	 * Radius choices in metres, indexed directly by the clicked popup row position.
	 */
	private String[] urls;
	private String keyword;
	/**
	 * Starts at 2000 and is overwritten when a popup row is picked, so a later refresh through
	 * net() keeps the last chosen radius.
	 */
	private String radius = "2000";//当前搜索半径
	/**
	 * Set once the header has been added, so repeated loads from refresh do not stack extra
	 * headers on the list.
	 */
	private boolean addHeader = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent it = getIntent();
		keyword = it.getStringExtra("keyword");
		urls = new String[]{"500","1000","2000","5000"};
		setContentView(R.layout.result);
		
		liner_top = (LinearLayout) findViewById(R.id.find_address);
		tv_pop = (TextView) findViewById(R.id.find_orderby_type);
		map_img_back = (ImageView) findViewById(R.id.map_img_back);
		result_lv = (ListView) findViewById(R.id.result_lv);
		result_tv = (TextView) findViewById(R.id.result_tv);
		img_refresh = (ImageView) findViewById(R.id.result_img_refresh);
		
		map_img_back.setOnClickListener(this);
		img_refresh.setOnClickListener(this);
		
		// A request is made only when the keyword extra is present and non-empty; otherwise the
		// list stays empty.
		Intent intent = this.getIntent();
		if(intent!=null){
			if(it.getStringExtra("keyword")!=null){
				str = it.getStringExtra("keyword");
			}
		}
		if(str!=null && str.length()>0){
			net();
		}
		
		pop_meun_pop = (LinearLayout) getLayoutInflater().inflate(R.layout.main_pop_meun_dialog_inner, null);
		lv_pop_meun = (ListView) pop_meun_pop.findViewById(R.id.main_lv_pop_meun);

		// Full screen width, and only as tall as the menu content.
		pop_meun = new PopupWindow(pop_meun_pop,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adater = new MainPopAdapter(this);
		lv_pop_meun.setAdapter(adater);
		
		// A background drawable plus focus lets the popup take touches and close when the user
		// taps outside it.
		pop_meun.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop_meun.getBackground().setAlpha(100);
		pop_meun.setFocusable(true);
		pop_meun.setAnimationStyle(R.style.PopupAnimation);
		pop_meun.update();
		
		initListener();
		
		// Const.position is shared static state; when it is null the fallback message is shown
		// instead.
		result_tv.setText(Const.position);
		if(Const.position==null){
			result_tv.setText("未能获取您的详细地址");
		}
	}
	/**
	 * 方法说明：设置监听器<br>
	 */
	private void initListener() {
		
		result_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int positon, long id) {
				// Row 0 is the MainView header when one was added, so only that row opens the
				// detail page. The "1" flag makes the detail screen take its phone layout.
				if(positon == 0){
					if(appbean!=null){
						Intent it = new Intent(ResoultActivity.this, ResoultDetailActivity.class);
						it.putExtra("name", appbean);
						it.putExtra("position", "1");
						startActivity(it);
					}
				}
				
			}
		});
		
		lv_pop_meun.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The radius is stored before the request so later refreshes reuse it; e.g. row 1
				// sets "1000" and the label reads "附近1000米".
				radius = urls[position];
				poPnet(urls[position]);
				pop_meun.dismiss();
				tv_pop.setText("附近"+urls[position]+"米");
			}
		});
		liner_top.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shown pinned to the bottom of the window, with no offset.
				pop_meun.showAtLocation(liner_top, Gravity.BOTTOM, 0, 0);
			}
		});
	}
	/**
	 * 方法说明：按默认距离请求搜索结果数据<br>
	 */
	private void net() {
		
		// A new dialog replaces the field on each call, so the callback dismisses the most recent
		// one.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载中...");
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		ProductIntroParser pp = new ProductIntroParser(keyword,radius);
		Network.httppost(this, pp, new HttpResponse() {

			@Override
			public void comeback(BaseEntity response) {
				// Dismissed before the null check, so the spinner also closes when the response is
				// null.
				dialog.dismiss();
				if(response!=null){
					ProductInfo bean = (ProductInfo) response;
					appbean = bean.getApp();
					resoultMaplist = bean.getList();
					// On the first load the header is added before setAdapter is called in this
					// same callback.
					if(!addHeader && appbean != null){
						MainView  mainview = new MainView(ResoultActivity.this, appbean);
						result_lv.addHeaderView(mainview);
						addHeader = true;
					}
					SearchAdapter adapter = new SearchAdapter(ResoultActivity.this, resoultMaplist);
					result_lv.setAdapter(adapter);
				}
			}
		});
	}
	
	/**
	 * 方法说明：获取pop菜单数据<br>
	 */
	private void poPnet(String str) {
		
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载中...");
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		// Same request as net(), but with the radius just chosen in the popup.
		ProductIntroParser pp = new ProductIntroParser(keyword,str);
		Network.httppost(this, pp, new HttpResponse() {

			@Override
			public void comeback(BaseEntity response) {
				
				dialog.dismiss();
				
				if(response!=null){
					ProductInfo bean = (ProductInfo) response;
					// Replaces the app bean, so a header tap afterwards opens the newest result.
					appbean = bean.getApp();
					resoultMaplist = bean.getList();
					if(resoultMaplist != null && resoultMaplist.size() > 0){
					}
					SearchAdapter adapter = new SearchAdapter(ResoultActivity.this, resoultMaplist);
					result_lv.setAdapter(adapter);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_img_back:
			finish();
			break;
		case R.id.result_img_refresh:
			// 旋转动画效果
			RotateAnimation refresh_anim = new RotateAnimation(0, 360,
					img_refresh.getWidth() / 2,
					img_refresh.getHeight() / 2);
			refresh_anim.setDuration(1000);
			refresh_anim.setStartTime(4);
			img_refresh.startAnimation(refresh_anim);
			refresh_anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
					result_tv.setText(Const.position);
					Toast.makeText(ResoultActivity.this, "位置已更新！", Toast.LENGTH_SHORT).show();
					net();
				}
			});
			break;

		default:
			break;
		}
		
	}
	@Override
	 public void onResume() {
	    super.onResume();
	    // The analytics session is resumed here and paused in onPause; the two calls are paired.
	    MobclickAgent.onResume(this);
	  }
	@Override
	 public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }
}
