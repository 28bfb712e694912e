/*
 * Hosts the goods detail screen. On creation it restores the shared app info if it was saved,
 * colors the top bar from it, sets the title and buttons, then posts a detail request for
 * Info.goodsid while a progress dialog shows. When the response arrives, the parsed GoodsInfoBean
 * is kept and a child activity showing it is started through the local activity manager, with its
 * window embedded in the container. The back button finishes, the cart button opens the cart, and
 * the detail tab reloads the child.
 */
package com.dradatro.shopping;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.bean.GoodsInfoBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.ShopDetialParse;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品详情页的容器
 */
public class MainActivityGroupActivity extends ActivityGroup {
	private LinearLayout container; // 容器

	private AppColorBean mAppColorBean;// 颜色对象
	/**
	 * 返回，菜单
	 */
	private Button conn_img_back, conn_img_meun;

	/**
	 * 标题
	 */
	private TextView conn_tv_title;
	/**
	 * 选项
	 */
	private RadioButton radio1, radio3;
	
	private MyProgressDialog myProgressDialog;
	private GoodsInfoBean bean;
	
	
	 
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the static app info so that onCreate can put it back into Info when the activity
		// is recreated from saved state.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList );
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.avtivitygroup_main_layout);
		// This must run before the color bean is read below, because Info.mLeftAppInfoList is
		// where the top bar color comes from.
		if(savedInstanceState !=null){
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}

		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
		// 获取颜色
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// 设置
		liner_top.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		

		// 便签1 商品详情
		radio1 = (RadioButton) findViewById(R.id.detail_radio_show);
		// The tab listeners only swap the text color between white when checked and black when
		// unchecked; showing content is left to the click listener.
		radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					radio1.setTextColor(Color.WHITE);
				} else {
					radio1.setTextColor(Color.BLACK);

				}

			}
		});
		// 便签3 评论
		radio3 = (RadioButton) findViewById(R.id.detail_radio_comment);
		radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					radio3.setTextColor(Color.WHITE);

				} else {
					radio3.setTextColor(Color.BLACK);

				}

			}
		});

		container = (LinearLayout) findViewById(R.id.container);

		// 左键
		conn_img_back = (Button) findViewById(R.id.img_left);
		// 中间标题
		conn_tv_title = (TextView) findViewById(R.id.conn_tv_title);
		// 右键
		conn_img_meun = (Button) findViewById(R.id.img_right);
		
		//购物车图标修改
		conn_img_meun.setBackgroundResource(R.drawable.icon_64_cart);
		conn_img_meun.setPadding(6, 2, 6, 2);
		
		// 标题
		conn_tv_title.setText(Info.shopname);
		// 左侧按钮
		conn_img_back.setBackgroundResource(R.drawable.icon_64_6);

		// 监听
		conn_img_meun.setOnClickListener(clickListener);
		myProgressDialog = new MyProgressDialog(this,getString(R.string.loading));
		
		ShopDetialParse parser = new ShopDetialParse(Info.goodsid);
		myProgressDialog.showProgressDialog();
		// The back button gets its listener only inside this callback, so it does nothing until
		// the request returns. A null response closes the dialog but leaves the tabs without click
		// listeners and the container empty.
		Network.httppost(this, parser,new HttpResponse() {
			
			@Override
			public void comeback(BaseEntity response) {

				myProgressDialog.closeProgressDialog();
				conn_img_back.setOnClickListener(clickListener);
				if (response != null) {
					bean=(GoodsInfoBean) response;

					// 监听
					radio1.setOnClickListener(clickListener);
					radio3.setOnClickListener(clickListener);
					conn_img_back.setOnClickListener(clickListener);
					conn_img_meun.setOnClickListener(clickListener);
					// bean was assigned just above, so the child activity gets the parsed goods
					// data rather than null.
					switchActivity(0);
					radio1.setChecked(true);
				}
			}
		});
		

	}
	
	
	

	@Override
	public void onResume() {
		super.onResume(); 
		// Paired with the call in onPause so the analytics agent can track this screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause(); 
		MobclickAgent.onPause(this);
	}

	/*
	 * 将 "[r,g,b]" 形式的字符串组成一个颜色 int
	 */
	private int change2RGB(String rgb) {
		// For example, "[12,34,56]" becomes "12,34,56" and then {"12","34","56"}, giving
		// Color.rgb(12,34,56). A part with spaces or a missing part makes parsing throw.
		rgb = rgb.replace("[", "").replace("]", "");
		String[] num = rgb.split(",");

		int n1 = Integer.parseInt(num[0]);
		int n2 = Integer.parseInt(num[1]);
		int n3 = Integer.parseInt(num[2]);
		int youare = Color.rgb(n1, n2, n3);

		return youare;

	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Field initializers run at construction, before onCreate, so this listener exists
			// when onCreate attaches it. There is no case for the comment tab, so its clicks fall
			// through to default.
			switch (v.getId()) {

			// 商品详情
			case R.id.detail_radio_show:
				switchActivity(0);
				break;
		   // 左
			case R.id.img_left:
				finish();
				break;
			// 右
			case R.id.img_right:
				Intent intent = new Intent(MainActivityGroupActivity.this,
						Shopping_Buy_Car.class);
				startActivity(intent);
				// Called right after startActivity so that the slide animations apply to this
				// transition.
				overridePendingTransition(R.anim.slide_up_in,R.anim.slide_down_out);
				break;
			default:
				break;
			}
		}
	};

	private void switchActivity(final int id) {
		// The container is cleared first so only one embedded window is shown. Only id 0 is
		// handled, so any other id leaves the container empty.
		container.removeAllViews();

		Intent intent;
		Window subActivity;
		switch (id) {
		case 0:
			intent = new Intent(this, ShopProductDetailActivity.class);
			intent.putExtra("bean", bean);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			// Starts the child under the fixed id "subActivity" and adds its decor view to fill
			// the container.
			subActivity = getLocalActivityManager().startActivity("subActivity",
					intent);
			container.addView(subActivity.getDecorView(),
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			break;

		}
	}
}
