/*
 * Hosts one shop's pages in a single container and switches between introduction, menu and
 * shopping cart fragments using three image tabs. onCreate reads the shop bean and a "showId"
 * string from the intent extras to choose the first page. It then colors the title bar and sets
 * the shop's name as the title. Every switch goes through changefragment, which replaces the
 * container's fragment and then calls changbuttom so that only the chosen tab shows its pressed
 * image.
 */
package com.example.ordering.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ordering.bean.OrderingShopBean;
import com.example.ordering.fragment.IntroFragment;
import com.example.ordering.fragment.OrderingMenuFragment;
import com.example.ordering.fragment.ShoppingCartFragment;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

/**
 * 	该类为菜单功能跳转页面类
 * 
 *
 */
public class OrderingMenuActivity extends FragmentActivity{
	private IntroFragment introductionaFragment;
	private OrderingMenuFragment menuFragment;
	private ShoppingCartFragment cartFragment;
	/**
	 * Tab views are in the fixed order intro, menu, cart; each index lines up with the same index
	 * in upbuttom and onbuttom.
	 */
	private ImageView imgview[] = new ImageView[3];
	private String showId;
	private OrderingShopBean shopBean;
	private LinearLayout titlelayout;
	public Button button;
	private TextView textView;
	private LinearLayout layout;
	private AppColorBean appColorBean;
	public Button right;
	/**
	 * One click handler serves the three tabs and the back button. Each tab click builds a new
	 * fragment instance rather than reusing the one stored in the field, so every switch starts
	 * that page from a fresh fragment.
	 */
	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v==imgview[0]){
				introductionaFragment = new IntroFragment(shopBean);
				changefragment(introductionaFragment,imgview[0]);
			}else if(v==imgview[1]){
				menuFragment = new OrderingMenuFragment(shopBean);
				changefragment(menuFragment,imgview[1]);
			}else if(v==imgview[2]){
				cartFragment = new ShoppingCartFragment();
				changefragment(cartFragment,imgview[2]);
			}else if(v==button){
				finish();
			}
		}
	};
	/**
	 * Normal drawables per tab, in the same index order as imgview; onbuttom holds the selected
	 * drawables at matching indexes.
	 */
	private  int upbuttom [] = { R.drawable.cater_bt0,R.drawable.cater_bt2, R.drawable.cater_bt4 };
	private  int onbuttom [] = {R.drawable.cater_bt1 , R.drawable.cater_bt3, R.drawable.cater_bt5 };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cater_menu);
		
		titlelayout = (LinearLayout) findViewById(R.id.liner);
		button = (Button) findViewById(R.id.img_left_push);
		right = (Button) findViewById(R.id.img_right_2);
		textView = (TextView) findViewById(R.id.conn_tv_title_push);
		
		imgview[0] = (ImageView) findViewById(R.id.ord_menu_intro_btn);
		imgview[1] = (ImageView) findViewById(R.id.ord_menu_orderingmenu_btn);
		imgview[2] = (ImageView) findViewById(R.id.ord_menu_shoppingcart_btn);
		layout = (LinearLayout) findViewById(R.id.order_linear);
		
		Bundle bundle = getIntent().getExtras();
		showId = bundle.getString("showId");
		shopBean = (OrderingShopBean) bundle.getSerializable("shopbean");
		// Only these two showId values open a page on start; any other value leaves the container
		// empty and no tab highlighted until the user taps one. showId must be present, since
		// equals is called on it.
		if(showId.equals("OrderingMenuFragment")){
			menuFragment = new OrderingMenuFragment(shopBean);
			changefragment(menuFragment,imgview[1]);
		}else if(showId.equals("StoreIntroductionaFragment")){
			introductionaFragment = new IntroFragment(shopBean);
			changefragment(introductionaFragment,imgview[0]);
		}
		
		appColorBean = Info.mLeftAppInfoList.getColorBean();
		titlelayout.setBackgroundColor(UtilsTool.change2RGB(appColorBean.getMod_top_bg()));
		textView.setText(shopBean.getName());
		textView.setTextColor(UtilsTool.change2RGB(appColorBean.getMod_name()));
		
		button.setOnClickListener(l);
		imgview[0].setOnClickListener(l);
		imgview[1].setOnClickListener(l);
		imgview[2].setOnClickListener(l);
	}
	
	/**
	 * Replaces whatever fragment is in the order_linear container, commits the transaction, then
	 * marks the given tab as selected.
	 */
	private void changefragment(Fragment fragment,ImageView view){
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction manager1 = manager.beginTransaction();
		manager1.replace(R.id.order_linear, fragment);
		manager1.commit();
		changbuttom(view);
	}
	
	/**
	 * Resets all three tabs to their normal images first, then gives the pressed image to the tab
	 * identical to img. For example, img == imgview[2] ends with cater_bt0, cater_bt2 and
	 * cater_bt5 shown.
	 */
	private void changbuttom( ImageView img){
		int i,j ;
		for( i = 0 ; i < imgview.length ; i ++){
			imgview[i].setImageResource(upbuttom[i]);
		}

		for( j = 0 ; j < imgview.length ; j ++){
			if(img == imgview[j]){
				imgview[j].setImageResource(onbuttom[j]);
			}
		}
	}
}
