/*
 * Builds a scrolling home screen with an ad banner pager and six image tiles filled from a list of
 * menu items, and sends each tile tap to another screen. The constructor inflates the layout and
 * finds the pager, then loadView wires, sizes and fills the tiles. Each tap passes a list index to
 * changeview. Tile k (1–6) both shows and opens item k−1, so list order decides picture and target
 * alike. A callback field re-runs loadView with a fresh entity and closes the loading dialog.
 */
package com.dradatro.app.class_style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

/**
 * Acts as its own click listener, so one onClick serves all six tiles and tells them apart by view
 * id.
 */
@SuppressLint("WrongViewCast")
public class MainViewStyle4 extends BaseView implements View.OnClickListener {

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<BannerListBean> list_banner;// 栏目滚动图片列表
	private List<MianViewstlyBean> list_MianViewstlyBean;// 栏目导航栏
	private MyImagViewPager viewpager;// 广告栏滚动栏

	public MainViewStyle4(Activity activity,List<MianViewstlyBean> list_MianViewstlyBean,List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_banner= list_banner;
		this.list_MianViewstlyBean = list_MianViewstlyBean;// 栏目导航栏
		inflater = activity.getLayoutInflater();
		// The inflated root is kept in the inherited mainView, which every later findViewById here
		// searches; inflating with a null parent returns it unattached.
		mainView = (ScrollView) inflater.inflate(R.layout.main_view_style_4_layout, null); 
		myProgressDialog = new MyProgressDialog(activity,activity.getString(R.string.loading));
		// Looked up once here and reused by every initView call.
		viewpager=(MyImagViewPager) mainView.findViewById(R.id.main_ad_viewpager);
	}

	
	/**
	 * 重写Loadview方法加载界面
	 */
	@Override
	public BaseView loadView(BaseEntity myBaseEntity) {
		// Both branches run initView; a non-null entity goes through initData first, and callers
		// get back whatever the base loadView returns.
		if (myBaseEntity != null) {
			initData(myBaseEntity);
			initView();
		} else {
			initView();
		}
		return super.loadView(myBaseEntity);
	}

	/**
	 * 加载界面
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		// Tile unit is just under a third of the screen width, truncated to int: a 1080-pixel
		// screen gives 1080*0.99/3 = 356.4, so 356, and a wide tile (712) plus a square one (356)
		// fill 1068 pixels.
		final int width = (int)(Info.widthPixels *0.99/3);
		ImageView img_1,img_2,img_3,img_4,img_5,img_6;
		img_1 = (ImageView)mainView.findViewById(R.id.main_img_1);
		img_2 = (ImageView)mainView.findViewById(R.id.main_img_2);
		img_3 = (ImageView)mainView.findViewById(R.id.main_img_3);
		img_4 = (ImageView)mainView.findViewById(R.id.main_img_4);
		img_5 = (ImageView)mainView.findViewById(R.id.main_img_5);
		img_6 = (ImageView)mainView.findViewById(R.id.main_img_6);
		img_1.setOnClickListener(this);
		img_2.setOnClickListener(this);
		img_3.setOnClickListener(this);
		img_4.setOnClickListener(this);
		img_5.setOnClickListener(this);
		img_6.setOnClickListener(this);
		// The banner is fed only when it has at least one entry, so a null or empty list leaves
		// the pager untouched.
		if (list_banner != null && list_banner.size() > 0) {
			viewpager.setDatas(list_banner);
		}
		img_1.setScaleType(ImageView.ScaleType.FIT_XY);
		img_2.setScaleType(ImageView.ScaleType.FIT_XY);
		img_3.setScaleType(ImageView.ScaleType.FIT_XY);
		img_4.setScaleType(ImageView.ScaleType.FIT_XY);
		img_5.setScaleType(ImageView.ScaleType.FIT_XY);
		img_6.setScaleType(ImageView.ScaleType.FIT_XY);
		// Tiles 1, 4 and 5 are two units wide, the others square, all one unit tall.
		img_1.setLayoutParams(new LinearLayout.LayoutParams(width*2,width));
		img_2.setLayoutParams(new LinearLayout.LayoutParams(width,width));
		img_3.setLayoutParams(new LinearLayout.LayoutParams(width,width));
		img_4.setLayoutParams(new LinearLayout.LayoutParams(width*2,width));
		img_5.setLayoutParams(new LinearLayout.LayoutParams(width*2,width));
		img_6.setLayoutParams(new LinearLayout.LayoutParams(width,width));
		
		// The 4-pixel right and top/bottom paddings act as gaps between neighbouring tiles, since
		// FIT_XY stretches each picture inside its padded area.
		img_1.setPadding(0, 0, 4, 0);
		img_2.setPadding(0, 0, 0, 0);
		img_3.setPadding(0, 4, 4, 4);
		img_4.setPadding(0, 4, 0, 4);
		img_5.setPadding(0, 0, 4, 0);
		img_6.setPadding(0, 0, 0, 0);
		// Each tile loads the item at its own index only if the list is that long, so a three-item
		// list fills tiles 1–3 and leaves 4–6 unloaded.
		if( list_MianViewstlyBean != null  && list_MianViewstlyBean.size() > 0 ) {
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			UtilsTool.imageload_loadingpic(activity, img_1, list_MianViewstlyBean.get(0).getImageUrl());
			if (list_MianViewstlyBean.size() > 1) UtilsTool.imageload_loadingpic(activity, img_2, list_MianViewstlyBean.get(1).getImageUrl());
			if (list_MianViewstlyBean.size() > 2) UtilsTool.imageload_loadingpic(activity, img_3, list_MianViewstlyBean.get(2).getImageUrl());
			if (list_MianViewstlyBean.size() > 3) UtilsTool.imageload_loadingpic(activity, img_4, list_MianViewstlyBean.get(3).getImageUrl());
			if (list_MianViewstlyBean.size() > 4) UtilsTool.imageload_loadingpic(activity, img_5, list_MianViewstlyBean.get(4).getImageUrl());
			if (list_MianViewstlyBean.size() > 5) UtilsTool.imageload_loadingpic(activity, img_6, list_MianViewstlyBean.get(5).getImageUrl());
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so this null does not undo the dialog
	 * the constructor creates.
	 */
	private MyProgressDialog myProgressDialog = null;
	
	/**
	 * 封装数据
	 */
	private void initData(BaseEntity myBaseEntity) {
		
	}
	/**
	 * 添加网络请求
	 */
	private void getNetData() {
		
	}
	

	/**
	 * 网络接口回调函数
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result skips the reload but still reaches closeProgressDialog, so the dialog
			// closes whether or not data arrived.
			if (myBaseEntity != null) {
				loadView(myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}

	};

	@Override
	public void onClick(View v) {
		// Maps each tile id to its zero-based item index (main_img_1 → 0 … main_img_6 → 5); other
		// ids are ignored.
		switch(v.getId()){
		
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
		}
	}
	
	private void changeview(int position){
		// Taps on tiles past the list end do nothing; the list must be non-null because size() is
		// called on it.
		if (position >= list_MianViewstlyBean.size()) return;
		// menuId is trimmed and matched case-sensitively against five fixed keys in order; the
		// first match opens its activity, e.g. " Cart " opens Shopping_Buy_Car.
		if("Favorites".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){	
			Intent intent = new Intent (activity,CollectActivity.class);
			activity.startActivity(intent);
		}
		else if("Comment".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MyCommentActivity.class);
			activity.startActivity(intent);
		}
		else if("Order".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MyOrdersActivity.class);
			activity.startActivity(intent);
		}
		else if("Cart".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,Shopping_Buy_Car.class);
			activity.startActivity(intent);
		}
		else if("Msg".equals(list_MianViewstlyBean.get(position).getMenuId().trim())){
			Intent intent = new Intent (activity,MsgActivity.class);
			activity.startActivity(intent);
		}
		else{
			// Unmatched items fall back to orderId: "0" after trimming shows a not-available
			// toast, anything else goes through Integer.parseInt to
			// SlidingActivity.changeFragment, e.g. "3" → changeFragment(3). The untrimmed string
			// is what gets parsed, so it must be plain digits.
			String orderId = list_MianViewstlyBean.get(position).getOrderId();
			if(!orderId.trim().equals("0")){
				SlidingActivity.getInstance().changeFragment(Integer.parseInt(orderId));
			}else{
				Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
