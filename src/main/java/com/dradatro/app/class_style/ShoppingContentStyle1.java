/*
 * Shows one goods list in two switchable forms, a plain XListView and a PbXListView stacked in a
 * FrameLayout, each fed the same list_num through its own adapter. The switch button turns the
 * container with a 3D rotation and, once the rotation ends, posts SwapViews to exchange the two
 * lists. Pulling down on either list reloads the first page through loaditem, whose callback
 * replaces list_num. Pulling up calls loaditemMore, whose callback appends to list_num and resets
 * both adapters. Each callback stops both lists' indicators. A tapped item is stored in static
 * Info fields before MainActivityGroupActivity starts.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.libs.PLA_AdapterView;
import com.dradatro.app.advancedA71021.libs.PbXListView;
import com.dradatro.app.advancedA71021.parser.PubliuAdapter;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.Rotate3dAnimation;
import com.dradatro.app.advancedA71021.view.SwapViews;
import com.dradatro.shopping.MainActivityGroupActivity;
import com.dradatro.shopping.adapter.MainNumAdapter;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.MainShoppingBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.MainShopListParse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品列表布局 1（列表/瀑布流两种视图可切换）
 */

public class ShoppingContentStyle1 extends BaseView {
	private LayoutInflater inflater = null;


	private MainNumAdapter adapter_num;

	private XListView lv_number;

	private List<GoodsBean> list_num = new ArrayList<GoodsBean>();

	private FrameLayout container;// 切换时控制的布局

	/**
	 * Next page for load-more; loaditem resets it to 2, loaditemMore advances it, and a null
	 * load-more reply steps it back.
	 */
	private int number_page=2;
	
	private String ShowClass = "0";
	private String classId="0";
	/**
	 * Click counter for the view switch; its parity picks which way the next rotation turns.
	 */
	private int view_change = 0;

	private Button btn_change_view;

	private PubliuAdapter adapter_num_pb;

	private PbXListView lv_number_pb;

	private Activity activity;
	
	private Button back_top1;
	
	private String moduleid;
	
	public ShoppingContentStyle1(String moduleid,Activity activity,String classId,List<GoodsBean> list_content_other) {
		super();
		this.activity = activity;
		this.list_num = list_content_other;
		this.inflater = activity.getLayoutInflater();
		this.moduleid = moduleid;
		this.classId = classId;
		this.mainView = (RelativeLayout) inflater.inflate(
				R.layout.shopping_content_1, null);
		// The background colour comes from the shared Info settings, so those must be loaded
		// before this view is built.
		mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		color=change2RGB(mAppColorBean.getMod_bg());
		mainView.setBackgroundColor(color);

		lv_number = (XListView) mainView
				.findViewById(R.id.main_lv_number);
		lv_number_pb = (PbXListView) mainView
				.findViewById(R.id.main_lv_number_pb);

		container = (FrameLayout) mainView.findViewById(R.id.container);

		btn_change_view = (Button) mainView
				.findViewById(R.id.shopping_content_1_btn_change_view);
		
		back_top1 = (Button) mainView
				.findViewById(R.id.back_top1);
	}

	// 监听
		public void initListener() {
			
			lv_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// position-1 maps the first data row to index 0, e.g. position 3 picks the
					// third goods item; goodsid and the bean are stored in static Info fields that
					// outlive this view.
					Info.goodsid=adapter_num.getDatas().get(position-1).getGoodsid();
					Info.mGoodsBean=adapter_num.getDatas().get(position-1);
					
					Intent intent = new Intent(activity,MainActivityGroupActivity.class);			
					
					activity.startActivity(intent);

				}
			});
			
			lv_number_pb.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(PLA_AdapterView<?> parent, View view,
						int position, long id) {
					
					// The waterfall list also reads from adapter_num; both adapters are given the
					// same list_num in initView and in the callbacks.
					Info.goodsid=adapter_num.getDatas().get(position-1).getGoodsid();
					Info.mGoodsBean=adapter_num.getDatas().get(position-1);
					
					Intent intent = new Intent(activity,MainActivityGroupActivity.class);			
					
					activity.startActivity(intent);

				}
			});

			btn_change_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Even counts show the grid icon and rotate from 0 to 90 degrees with position
					// 1; odd counts show the list icon and rotate from 360 to 270 with position
					// -1, so successive clicks alternate.
					switch (view_change % 2) {
					case 0:
						btn_change_view
								.setBackgroundResource(R.drawable.android_productlist_top_grid);
						applyRotation(1, 0, 90,container);
						view_change++;
						break;

					case 1:
						btn_change_view.setBackgroundResource(R.drawable.android_productlist_top_list);
						applyRotation(-1, 360, 270,container);
						view_change++;
						break;

					}
				}
			});
			
			back_top1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Scrolls only the waterfall list back to its top.
					 lv_number_pb.fullScroll(View.FOCUS_UP); 
					
				}
			});
		}

		private AppColorBean mAppColorBean;

		private int color;

		// 将 "[r,g,b]" 格式的字符串转换为颜色值
		private int change2RGB(String bean){
			// Removes the brackets and splits on commas, e.g. "[12,34,56]" gives
			// Color.rgb(12,34,56); fewer than three parts, or parts with spaces or non-digits,
			// throw an exception.
			String str[]=bean.replace("[","").replace("]","").split(",");
			int color=Integer.parseInt(str[0]);//获取RGB的值
			int color2=Integer.parseInt(str[1]);
			int color3=Integer.parseInt(str[2]);
			color = Color.rgb(color,color2,color3);//可以根据RGB的值来设置颜色，也可以直接设置颜色的，例如：Color.BLACK
			return color;

		}
		
	@Override
	public BaseView loadView(BaseEntity baseEntity) {

		// initData is empty, so either branch just runs initView before the entity is handed to
		// BaseView.loadView.
		if (baseEntity != null) {
			initData(baseEntity);
			initView();
		} else {
			initView();
		}

		return super.loadView(baseEntity);
	}

	private void applyRotation(int position, float start, float end, View view) {
		// Find the center of the container
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				centerX, centerY, 310.0f, true);
		// Runs for 500 ms, and with fillAfter it keeps the final angle so the container stays
		// turned until SwapViews runs; the pivot is the view's centre, which falls at 0,0 if the
		// view has not been laid out yet.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener carries position so the swap receives the same direction sign as the
		// rotation.
		rotation.setAnimationListener(new DisplayNextView(position));

		view.startAnimation(rotation);
	}

	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posting defers the swap to the container's message queue, so it runs after this
			// animation callback returns.
			container.post(new SwapViews(mPosition, lv_number,
					lv_number_pb, container));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		lv_number.setPullLoadEnable(true);
		lv_number_pb.setPullLoadEnable(true);
		
		
		// Adapters are created once and kept, so repeated loadView calls reuse them and their
		// data.
		if (adapter_num == null) {
			adapter_num = new MainNumAdapter(activity,lv_number);
		}
		if (adapter_num_pb == null) {
			adapter_num_pb = new PubliuAdapter(activity,lv_number_pb);
		}
		
		lv_number.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Both lists share the same refresh and load-more handling with sort 0 and the
				// current classId, so a load started from either list updates both.
				loaditem(0,classId);

			}

			@Override
			public void onLoadMore() {
				loaditemMore(0,classId,number_page);
			}
		});
		
		
		lv_number_pb.setXListViewListener(new com.dradatro.app.advancedA71021.libs.PbXListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				loaditem(0, classId);
				
			}
			
			@Override
			public void onLoadMore() {
				loaditemMore(0,classId,number_page);
				
			}
		});
		
		initListener();

		// Initial goods go into both adapters only when the list is non-empty; an empty or null
		// list leaves the adapters as they were.
		if (list_num != null && list_num.size() > 0)
			adapter_num.setDatas(list_num);
		if (list_num != null && list_num.size() > 0)
			adapter_num_pb.setDatas(list_num);

	}

	private void initData(BaseEntity baseEntity) {

	}

	/**
	 * 加载第一页数据
	 * 
	 * @param sort
	 * @param classid
	 */
	private void loaditem(int sort, String classid) {
		// Resets paging so the next load-more after a refresh asks for page 2 again; the
		// first-page request carries no page number.
		number_page=2;

		MainShopListParse parser = new MainShopListParse(moduleid,

		"" + sort, classid, ShowClass, activity.getResources().getString(R.string.app_id));
		Network.httppost(activity, parser, newsNetTaskResultInterface);
	}

	/**
	 * 加载更多
	 * 
	 * @param sort
	 * @param classid
	 * @param page
	 */
	private void loaditemMore(int sort, String classid, int page) {
		// page holds the value passed in before this increment, so the first load-more requests
		// page 2 while number_page becomes 3.
		number_page++;
		MainShopListParse parser = new MainShopListParse(moduleid,

		"" + sort, classid, "" + page, ShowClass, activity.getResources().getString(R.string.app_id));
		Network.httppost(activity, parser, moreNetTaskResultInterface);
	}

	/**
	 * Same steps for both list types: stop both indicators and stamp the current local time as the
	 * last refresh time.
	 */
	private void onStopListView(PbXListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime("" + new Date().toLocaleString());
	}

	private void onStopListView(XListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime("" + new Date().toLocaleString());
	}

	// 第一页接口
	public HttpResponse newsNetTaskResultInterface = new HttpResponse() {

		@Override
		public void comeback(BaseEntity response) {
			if (response != null) {
				// The reply must be a MainShoppingBean; other entity types throw
				// ClassCastException.
				MainShoppingBean bean = (MainShoppingBean) response;

				// list_num is replaced, not appended to, and a missing goods list becomes an empty
				// one so the toast branch runs.
				list_num  = bean.getmGoodslistBean() != null ? bean.getmGoodslistBean() : new ArrayList<GoodsBean>();

				if (list_num != null && list_num.size() > 0) {
					adapter_num.setDatas(list_num);
					adapter_num_pb.setDatas(list_num);
				} else {
					Toast.makeText(activity, "没有符合条件的物品", Toast.LENGTH_SHORT).show();
				}
			}
			// Both lists are stopped whichever one started the load, including after a null reply.
			onStopListView(lv_number);
			onStopListView(lv_number_pb);
		}
	};

	// 加载更多接口
	public HttpResponse moreNetTaskResultInterface = new HttpResponse() {

		@Override
		public void comeback(BaseEntity response) {
			if (response != null) {
				MainShoppingBean bean = (MainShoppingBean) response;

				List<GoodsBean> newListNum  = bean.getmGoodslistBean();

				if (newListNum != null && newListNum.size() != 0) {
					// New goods are appended to list_num, and the whole list is handed to both
					// adapters again.
					list_num.addAll(newListNum);
					adapter_num.setDatas(list_num);
					adapter_num_pb.setDatas(list_num);
				} else {
					Toast.makeText(activity, "数据已经加载完毕", Toast.LENGTH_SHORT).show();
				}
			} else {
				// A null reply undoes the increment from loaditemMore so the same page is
				// requested next time; an empty reply keeps the increment.
				number_page--;
			}
			onStopListView(lv_number);
			onStopListView(lv_number_pb);
		}
	};
}
