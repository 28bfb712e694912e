/*
 * The search home screen: a keyword box and fixed category grids open ResoultActivity with the
 * chosen word, and a two-tab recommendation area above them is filled from network data. onCreate
 * runs init, which builds the views, adapters, dialogs and the "gps" receiver and starts the
 * location client, then initListener, then Load, which fills the grids and sends the category and
 * ad requests. The category response names both radio tabs, stores the first tab's apps in
 * Const.list_appcontent_1 and shows the default fragment. The second tab's apps are fetched on the
 * first click of that tab and kept in Const.list_appcontent_2. onDestroy stops location updates
 * and unregisters the receiver.
 */
package com.example.searchapp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.BeeFrameworkApp;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.searchapp.adapter.MainChoice2Adapter;
import com.example.searchapp.adapter.MainChoiceAdapter;
import com.example.searchapp.adapter.MiddleGridChoiceAdapter;
import com.example.searchapp.bean.AdBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MainAppBean;
import com.example.searchapp.bean.MainAppContentBean;
import com.example.searchapp.bean.MainAppTitleBean;
import com.example.searchapp.consts.Const;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.example.searchapp.network.MainAdParser;
import com.example.searchapp.network.Mainclass2Parser;
import com.example.searchapp.network.MainclassParser;
import com.dradatro.shopping.network.Network;
import com.example.searchapp.tool.UtilsTool;
import com.example.searchapp.widet.MianRecommd2Fragment;
import com.example.searchapp.widet.MianRecommdFragment;
import com.example.searchapp.widet.MyGridView;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class MainActivity extends FragmentActivity{

	/**
	 * dialog covers startup until the category request returns; dialog1 covers the on-demand
	 * request for the second tab. Each is dismissed only inside its request callback.
	 */
	private ProgressDialog dialog,dialog1;
	private MinLoginReceiver receiver;

	//选择模块的控件
	private RadioButton main_radio_near,main_radio_company;
	private MyGridView grid_1,grid_2,grid_food,grid_hotel,grid_fun;
	private ImageView img_search,img_ad;
	private EditText et_search;
	private TextView tv_gps,tv_start_sgps;
	private LinearLayout fragment_up_layout;

	//选择模块的数据
	private String[] grid_1s_name,grid_2s_name,grid_foods_name,grid_hotels_name,grid_funs_name;
	private MainChoiceAdapter adapter_grid_1;
	private MainChoice2Adapter adapter_grid_2;
	private MiddleGridChoiceAdapter adapter_grid_foods,adapter_grid_hotel,adapter_grid_fun;
	
	//RecommdFragment 顶部布局的动画效果
	private Animation myAnimation_Scale1,myAnimation_Scale2;

	public static String TAG = "LocTestDemo";
	private LocationClient mLocClient;
	private Vibrator mVibrator01 = null;
	private boolean mIsStart;

	/**
	 * Holds whether grid_2 is expanded, and so which label and icon the last grid_1 item shows.
	 */
	private boolean isShow = false;//选择按钮是否展开状态的标志位
	/**
	 * Set only after a non-null second-tab response, so a failed request leaves it false and the
	 * next tab click sends the request again.
	 */
	private boolean isLoad = false;//是否已经加载了第二个分类的数据
	
	//网络请求---获取数据
	private List<MainAppTitleBean> list_apptitle;
	private List<MainAppContentBean> list_appcontent;
  private Button backbtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sercher_activity_main);
	  // The top bar colour comes from the shared Info colour bean and goes through
	  // UtilsTool.change2RGB before it is applied.
	  AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
	  LinearLayout liner_top=(LinearLayout)findViewById(R.id.liner);
	  liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		//初始化数据
		init();
		
		//初始化监听器
		initListener();
		
		//加载数据
		Load();
		
	}
    
	private void init(){
		// Shown at once and dismissed in Load's category callback, whether or not that response is
		// null.
		dialog = UtilsTool.showProgressDialog(this, "初始化定位中...");
		dialog.show();
		dialog1 = UtilsTool.showProgressDialog(this, "加载中...");

		// 动态注册广播接收器
		receiver = new MinLoginReceiver();
		IntentFilter filter = new IntentFilter();
		// MinLoginReceiver answers only this action and copies Const.position into the location
		// text.
		filter.addAction("gps");

		registerReceiver(receiver, filter);
		
		/** 设置数据  **/
		grid_1s_name = new String[]{"美食","咖啡店","超市","酒吧","美容美发","旅游","娱乐","更多"};
		grid_2s_name = new String[]{"票务","加油站","医院","银行","租赁","服装","教育","培训"};
		grid_foods_name = new String[]{"中餐","小吃快餐","火锅","川菜","西餐厅","肯德基"};
		grid_hotels_name = new String[]{"快捷酒店","星级酒店","度假村","青年旅社","旅馆","招待所"};
		grid_funs_name = new String[]{"电影院","KTV","网吧","酒吧","咖啡厅","景点"
		};
		
		/** 加载ui**/
		//选择模块
		grid_1 = (MyGridView)findViewById(R.id.main_grid_1);
		grid_2 = (MyGridView)findViewById(R.id.main_grid_2);
		grid_food = (MyGridView)findViewById(R.id.main_grid_food);
		grid_hotel = (MyGridView)findViewById(R.id.main_grid_hotel);
		grid_fun = (MyGridView)findViewById(R.id.main_grid_fun);
		img_search = (ImageView)findViewById(R.id.main_img_search);
		et_search = (EditText)findViewById(R.id.main_et_search);
		tv_gps = (TextView)findViewById(R.id.main_tv_gps);
		img_ad = (ImageView)findViewById(R.id.main_img_ad);
		tv_start_sgps = (TextView)findViewById(R.id.main_tv_start_sgps);
		fragment_up_layout = (LinearLayout)findViewById(R.id.main_fragment_up_layout);

		//选择模块
		adapter_grid_1 = new MainChoiceAdapter(this,grid_1);
		adapter_grid_2 = new MainChoice2Adapter(this,grid_2);
		adapter_grid_foods = new MiddleGridChoiceAdapter(this, grid_food);
		adapter_grid_hotel = new MiddleGridChoiceAdapter(this, grid_hotel);
		adapter_grid_fun = new MiddleGridChoiceAdapter(this, grid_fun);

		main_radio_near = (RadioButton)findViewById(R.id.main_radio_near);
		main_radio_company = (RadioButton)findViewById(R.id.main_radio_company);

		//百度定位
		mIsStart = false;
		// The client comes from the application singleton, and its options are set before start()
		// so the first request uses them. The vibrator is stored on the application object as
		// well.
		mLocClient = BeeFrameworkApp.getInstance().mLocationClient;
		mVibrator01 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		BeeFrameworkApp.getInstance().mVibrator01 = mVibrator01;
		setLocationOption();
		mLocClient.start();
		mIsStart = true;
		
		//初始化Radio
		main_radio_near.setChecked(true);
	  
	  //回退返回
	  backbtn = (Button) findViewById(R.id.img_left_push);
	  backbtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
          finish();
      }
    });
		//RecommdFragment 顶部布局的动画效果
		myAnimation_Scale1 = AnimationUtils.loadAnimation(this, R.anim.popshow_anim);
		myAnimation_Scale2 = AnimationUtils.loadAnimation(this, R.anim.pophidden_anim);
	}
	/**
	 * Get方法创建Fragment对象
	 * 默认是默认加载的界面 点击切换按钮后调用showFragment
	 * */
	
	private void showDefaultFragment(){
		// replace() takes out whatever fragment is in the container now, so switching tabs swaps
		// the content and does not stack it.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		MianRecommdFragment mFragmentUp = MianRecommdFragment.getInstance();
		ft.replace(R.id.main_fragment_up_layout, mFragmentUp);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}
	
	private void showFragment(){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		MianRecommd2Fragment ragmentUp = MianRecommd2Fragment.getInstance();
		ft.replace(R.id.main_fragment_up_layout, ragmentUp);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener(){
		
		//选择模块按钮
		main_radio_near.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDefaultFragment();
			}
		});
		
		main_radio_company.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first click posts the Mainclass2Parser request under dialog1. A non-null
				// response is stored in list_appcontent and Const.list_appcontent_2 before
				// showFragment runs. A null response only dismisses the dialog, so the tab stays
				// checked while the old fragment stays on screen.
				if(!isLoad){//第一次加载
					dialog1.show();
					Mainclass2Parser parser = new Mainclass2Parser();
					Network.httppost(MainActivity.this, parser, new HttpResponse() {
						@Override
						public void comeback(BaseEntity response) {
							dialog1.dismiss();
							if(response!=null){
								isLoad = true;
								MainAppBean bean = (MainAppBean)response;
								list_appcontent = bean.getAppList();
								Const.list_appcontent_2 = list_appcontent;
							    showFragment();
							}
						}
					});
				}
				else{
					showFragment();
				}
			}
		});
		
		grid_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				ImageView img = (ImageView)view.findViewById(R.id.main_item_grid_1_img);
				TextView tv = (TextView)view.findViewById(R.id.main_item_grid_1_tv);
				// With eight names this is position 7. Each tap flips isShow, which switches
				// between the "收起" and "更多" label and icon.
				if(position == (grid_1s_name.length-1)){
					if(!isShow){
						tv.setText("收起");
						img.setBackgroundResource(R.drawable.icon_arrow);
						grid_2.setVisibility(View.VISIBLE);
						// Expanding makes grid_2 visible before the show animation runs;
						// collapsing sets GONE and then starts the hide animation.
						grid_2.startAnimation(myAnimation_Scale1);
						isShow = true;
					}
					else{
						tv.setText("更多");
						img.setBackgroundResource(R.drawable.icon_more);
						grid_2.setVisibility(View.GONE);
						grid_2.startAnimation(myAnimation_Scale2);
						isShow = false;
					}
				}
				else{
					//搜索跳转
					StartActivity(grid_1s_name[position]);
				}
			}  
		});
		
		grid_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//搜索跳转
				StartActivity(grid_2s_name[position]);
			}
		});
		

	    grid_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            //搜索跳转
	            StartActivity(grid_foods_name[position]);
	        }
	    });
	    
	    grid_hotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //搜索跳转
            StartActivity(grid_hotels_name[position]);
        }
    });
	    
	    grid_fun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //搜索跳转
            StartActivity(grid_funs_name[position]);
        }
    });
		
		
		img_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//搜索跳转
				String str = et_search.getText().toString().trim();
				// The text is trimmed first, so input of only spaces also brings up the toast and
				// starts no search.
				if(str.equalsIgnoreCase("")){
					Toast.makeText(MainActivity.this, "请输入内容！",Toast.LENGTH_SHORT).show();
				}
				else{
					StartActivity(str);
				}
			}
		});
		
		main_radio_near.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    if(isChecked){
			        main_radio_near.setTextColor(Color.WHITE);
			    }
			    else{
			        main_radio_near.setTextColor(Color.BLACK);
			    }
					
			}
		});
		
		main_radio_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
					  main_radio_company.setTextColor(Color.WHITE);
					}
					else{
					  main_radio_company.setTextColor(Color.BLACK);
					}
			}
		});
		
	}
	
	/**
	 * 加载数据
	 */
	private void Load(){
		
		//设置选择模块数据
		adapter_grid_1.setDatas(Arrays.asList(grid_1s_name));
		adapter_grid_2.setDatas(Arrays.asList(grid_2s_name));
		adapter_grid_foods.setDatas(Arrays.asList(grid_foods_name));
		adapter_grid_hotel.setDatas(Arrays.asList(grid_hotels_name));
		adapter_grid_fun.setDatas(Arrays.asList(grid_funs_name));
		
		//联网获取分类数据
		MainclassParser parsar = new MainclassParser();
		// The callback dismisses the startup dialog in all cases and passes only a non-null
		// response on to parser.
		Network.httppost(this, parsar, new HttpResponse(){
			@Override
			public void comeback(BaseEntity response) {
				dialog.dismiss();
				if(response!=null){
					parser(response);
				}
			}
		});
		
		//获取广告数据
	  MainAdParser adParser = new MainAdParser();
	  Network.httppost(this, adParser, new HttpResponse() {
			@Override
			public void comeback(BaseEntity response) {
				if(response!=null){
					AdBean bean = (AdBean)response;
					// The ad image is loaded only for a non-null, non-empty URL; otherwise img_ad
					// keeps its layout content.
					if(bean!=null && bean.getImg()!= null && !bean.getImg().equalsIgnoreCase("")){
						UtilsTool.imageloadAd(MainActivity.this, img_ad, bean.getImg());
					}
				}
			}
		});
	}
	
	/**
	 * 解析分类数据
	 */
	private void parser(BaseEntity response){

		// The class list must have at least two entries: index 0 names the first tab and index 1
		// the second, and a shorter list throws IndexOutOfBoundsException. list_appcontent is
		// later overwritten by the second tab's load, so Const.list_appcontent_1 is the copy that
		// keeps this response.
		MainAppBean bean = (MainAppBean)response;
		list_apptitle = bean.getClassList();
		list_appcontent = bean.getAppList();
		
		Const.list_appcontent_1 = list_appcontent;
		
		main_radio_near.setText(list_apptitle.get(0).getName());
		main_radio_company.setText(list_apptitle.get(1).getName());
		showDefaultFragment();
	}
	
	// Inner class for Broadcast
	public class MinLoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the global Const.position is used and the intent's extras are ignored, so the
			// value must be written before the "gps" broadcast is sent.
			tv_gps.setText(Const.position);
			tv_start_sgps.setText("已定位");
		}
	}
	
	/**
	 * 跳转到搜索结果Activity
	 * @param keyWord 关键字
	 */
	private void  StartActivity(String keyWord){
		// The result screen gets the search term as the string extra "keyword", whether it came
		// from a grid label or from the search box.
		Intent intent = new Intent(this, ResoultActivity.class);
		intent.putExtra("keyword", keyWord);
		startActivity(intent);
	}
	
	//设置百度定位
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标类型
		// The client asks for a new location every 20 s until onDestroy stops it.
		option.setScanSpan(20000);// 设置发起定位请求的时间间隔为20000ms
		mLocClient.setLocOption(option);
	}
	
	/**
	 * matches() needs the whole string to be digits, so "12" returns true and "1a" returns false.
	 */
	protected boolean isNumeric(String str){    
	    Pattern pattern = Pattern.compile("[0-9]*");    
	    return pattern.matcher(str).matches();       
	 }
	
	// 关闭定位并注销广播接收器
	@Override
	protected void onDestroy() {
		// Updates are stopped before the receiver is removed, and both happen before
		// super.onDestroy().
		mLocClient.stop();
		// 取消注册
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	@Override  
    public void onResume() {  
        super.onResume();  
        // The Umeng session tracking started here is closed in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onResume(this);  
    }  
    @Override  
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);
    }  
}
