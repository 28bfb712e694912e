/*
 * Builds a home screen of seven image tiles, each tied by index to one entry of the menu-bean list
 * passed to the constructor. loadView always runs initView, which sizes the tiles from the screen
 * size, registers this object as their click listener and loads an image for each tile that has a
 * bean. A tap maps the tile id to a bean index, and changeview either opens an activity chosen by
 * the bean's menu id or switches the sliding activity to the fragment given by its order id. The
 * network callback feeds its result back into loadView, which rebuilds the tiles.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

/**
 * 主界面样式
 */
public class MainViewStyle1 extends BaseView implements View.OnClickListener  {
	public static String tag = "ClassStyle1";

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private int MemBerFragmentType = 1;
	private int NewsFragmentType = 2;
	private int SupplyFragmentType = 3;
	private int ProductFragmentType = 4;
	private int ImageFragmentType = 5;
	
	private int MemberListFragmentType = 7;
	
	/********** 参数 **********/
	private String moduleid;
	private String classId;
	
	private List<MianViewstlyBean> list_MianViewstlyBean;

	public MainViewStyle1(Activity activity,
			List<MianViewstlyBean> list_MianViewstlyBean) {
		super();

		this.activity = activity;

		this.list_MianViewstlyBean = list_MianViewstlyBean;
		inflater = activity.getLayoutInflater();
		mainView = (LinearLayout) inflater.inflate(R.layout.main_view_style_1_layout, null);

		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));

	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		if (entity != null) {
			initData(entity);
			initView();
		} else {
			initView();
		}

		return super.loadView(entity);
	}

	/***********************************************************
	 * 界面初始化
	 ***********************************************************/
	private void initView() {
		// Tile width is half of 99% of the screen width, and tile height is a third of 96% of the
		// screen height minus 22. For a 1080x1920 screen this gives 534 wide and 614 - 22 = 592
		// high.
		int width_img = (int) ((Info.widthPixels * 0.99) / 2);
		int height_img = (int) ((Info.heightPixels * 0.96) / 3) - 22;
		
		ImageView img_1 = (ImageView) mainView.findViewById(R.id.main_img_1);
		ImageView img_2 = (ImageView) mainView.findViewById(R.id.main_img_2);
		ImageView img_3 = (ImageView) mainView.findViewById(R.id.main_img_3);
		ImageView img_4 = (ImageView) mainView.findViewById(R.id.main_img_4);
		ImageView img_5 = (ImageView) mainView.findViewById(R.id.main_img_5);
		ImageView img_6 = (ImageView) mainView.findViewById(R.id.main_img_6);
		ImageView img_7 = (ImageView) mainView.findViewById(R.id.main_img_7);
		img_1.setScaleType(ImageView.ScaleType.FIT_XY);
		img_2.setScaleType(ImageView.ScaleType.FIT_XY);
		img_3.setScaleType(ImageView.ScaleType.FIT_XY);
		img_4.setScaleType(ImageView.ScaleType.FIT_XY);
		img_5.setScaleType(ImageView.ScaleType.FIT_XY);
		img_6.setScaleType(ImageView.ScaleType.FIT_XY);
		img_7.setScaleType(ImageView.ScaleType.FIT_XY);
		
		img_1.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img));
		img_2.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img));
		img_3.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img));
		img_4.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img));
		img_5.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img));
		// Tiles 6 and 7 get half the height, scaled by 499/500 with integer maths. With a height
		// of 592: 296 * 499 = 147704, and 147704 / 500 = 295, so together the pair take about one
		// tile's height.
		img_6.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img/2 * 499 / 500));
		img_7.setLayoutParams(new LinearLayout.LayoutParams(width_img, height_img/2 * 499 / 500));
		
		// Padding leaves 4-pixel gaps between tiles; tiles 4 and 7 get no padding.
		img_1.setPadding(0, 0, 4, 0);
		img_2.setPadding(0, 4, 4, 0);
		img_3.setPadding(0, 4, 4, 0);
		img_5.setPadding(0, 4, 0, 0);
		img_6.setPadding(0, 4, 0, 4);
		
		img_1.setOnClickListener(this);
		img_2.setOnClickListener(this);
		img_3.setOnClickListener(this);
		img_4.setOnClickListener(this);
		img_5.setOnClickListener(this);
		img_6.setOnClickListener(this);
		img_7.setOnClickListener(this);
		
		// Tile i shows bean i, and only as many tiles as there are beans get images, so with three
		// beans, tiles 4 to 7 stay blank.
		if (list_MianViewstlyBean != null && list_MianViewstlyBean.size() > 0) {
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			if (list_MianViewstlyBean.size() > 1) UtilsTool.imageload_loadingpic(activity, img_2, list_MianViewstlyBean.get(1).getImageUrl());
			if (list_MianViewstlyBean.size() > 2) UtilsTool.imageload_loadingpic(activity, img_3, list_MianViewstlyBean.get(2).getImageUrl());
			if (list_MianViewstlyBean.size() > 3) UtilsTool.imageload_loadingpic(activity, img_4, list_MianViewstlyBean.get(3).getImageUrl());
			if (list_MianViewstlyBean.size() > 4) UtilsTool.imageload_loadingpic(activity, img_5, list_MianViewstlyBean.get(4).getImageUrl());
			if (list_MianViewstlyBean.size() > 5) UtilsTool.imageload_loadingpic(activity, img_6, list_MianViewstlyBean.get(5).getImageUrl());
			if (list_MianViewstlyBean.size() > 6) UtilsTool.imageload_loadingpic(activity, img_7, list_MianViewstlyBean.get(6).getImageUrl());
		}
	}

	/***********************************************************
	 * 数据初始化
	 ***********************************************************/
	private void initData(BaseEntity entity) {
	}

	/**
	 * 网络请求内容部分数据
	 */
	private void getNetData() {
		
		// Always requests page "1" with 10 items, using the module and class ids held in the
		// fields.
		ClassParser parser = new ClassParser(moduleid, classId, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);

	}

	/**
	 * A non-null result is passed back into loadView, so the tiles are sized and loaded again. The
	 * progress dialog is closed after either outcome.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	@Override
	public void onClick(View v) {
		// Each tile main_img_N maps to bean index N - 1, whatever order the cases are listed in.
		switch (v.getId()) {
		case R.id.main_img_1:
			changeview(0);
			break;
		case R.id.main_img_4:
			changeview(3);
			break;
		case R.id.main_img_2:
			changeview(1);
			break;
		case R.id.main_img_5:
			changeview(4);
			break;
		case R.id.main_img_3:
			changeview(2);
			break;
		case R.id.main_img_6:
			changeview(5);
			break;
		case R.id.main_img_7:
			changeview(6);
			break;

		default:
			break;
		}
	}

	private void changeview(int position) {
		// Tiles with no matching bean do nothing when tapped.
		if (position >= list_MianViewstlyBean.size()) return;
		
		// Menu ids are trimmed and matched exactly, with case. Favorites, Comment, Order, Cart and
		// Msg each open their own activity.
		if ("Favorites".equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
			Intent intent = new Intent(activity,CollectActivity.class);
			activity.startActivity(intent);
		}else
		if ("Comment".equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
			Intent intent = new Intent(activity,MyCommentActivity.class);
			activity.startActivity(intent);
		}else
			if ("Order".equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
				Intent intent = new Intent(activity,MyOrdersActivity.class);
				activity.startActivity(intent);
			}else
				if ("Cart".equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
					Intent intent = new Intent(activity,Shopping_Buy_Car.class);
					activity.startActivity(intent);
				}else
					if ("Msg".equals(list_MianViewstlyBean.get(position).getMenuId().trim())) {
						Intent intent = new Intent(activity,MsgActivity.class);
						activity.startActivity(intent);
					}else{
						// Any other menu id falls back to the order id: "0" shows a "no such
						// module" toast, and any other value must parse as an integer. That number
						// is passed to the shared SlidingActivity instance to switch fragments.
						String orderId_7 = list_MianViewstlyBean.get(position).getOrderId();
						if (!orderId_7.trim().equals("0")) {
							SlidingActivity.getInstance().changeFragment(Integer.parseInt(orderId_7));
						}else{//暂时没有这个模块
							Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
						}
					}
	}

}
