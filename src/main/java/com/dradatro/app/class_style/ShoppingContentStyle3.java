/*
 * Shows a module's goods as two interchangeable lists, a plain XListView and a PbXListView. Each
 * list has its own adapter, and both are fed the same list_num. A button flips the container with
 * a 3D rotation and swaps which list shows. Pull-to-refresh requests the first page again and
 * replaces list_num. Load-more requests page number_page and appends to list_num. Callers must run
 * loadView, which calls initView to create the adapters, before any network result arrives.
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

public class ShoppingContentStyle3 extends BaseView {

	private XListView lv_number;
	private LayoutInflater inflater = null;
	private Activity activity;
	private FrameLayout container;
	private Button btn_change_view;
	private List<GoodsBean> list_num = new ArrayList<GoodsBean>();
	private MainNumAdapter adapter_num;
	private Button back_top3;
	private AppColorBean mAppColorBean;
	private int color;
	/**
	 * Next page for load-more. It is reset to 2 by a refresh and advanced by each load-more
	 * request.
	 */
	private int number_page = 2;
	private PbXListView lv_number_pb;
	private String moduleid;
	private PubliuAdapter adapter_num_pb;
	private String ShowClass="0";
	private String classId="0";

	/**
	 * The caller's list becomes list_num itself, so later load-more results are appended into the
	 * caller's list until a refresh replaces it.
	 */
	public ShoppingContentStyle3(String mModuleid, Activity activity,
			String classId, List<GoodsBean> list_content_other) {
		this.activity = activity;
		this.list_num = list_content_other;
		inflater = activity.getLayoutInflater();
		this.moduleid = mModuleid;
		this.classId = classId;
		mainView = (RelativeLayout) inflater.inflate(
				R.layout.shopping_content_3, null);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// The module background colour comes from the shared app info as a bracketed "[r,g,b]"
		// string.
		color = change2RGB(mAppColorBean.getMod_bg());
		mainView.setBackgroundColor(color);
		lv_number = (XListView) mainView.findViewById(R.id.main_lv_number);
		lv_number_pb = (PbXListView) mainView
				.findViewById(R.id.main_lv_number_pb);
		container = (FrameLayout) mainView.findViewById(R.id.container);
		btn_change_view = (Button) mainView
				.findViewById(R.id.shopping_content_1_btn_change_view);
		back_top3 = (Button) mainView.findViewById(R.id.back_top3);

	}

	public void initListener() {

		lv_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item position is shifted down by one before indexing, so list position 1
				// reads entry 0.
				Info.goodsid = adapter_num.getDatas().get(position - 1)
						.getGoodsid();

				Info.mGoodsBean = adapter_num.getDatas().get(position - 1);
				Intent intent = new Intent(activity,
						MainActivityGroupActivity.class);
				activity.startActivity(intent);

			}

		});

		lv_number_pb
				.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(PLA_AdapterView<?> parent,
							View view, int position, long id) {
						// This reads from adapter_num, not adapter_num_pb. Both adapters receive
						// the same list_num in initView and in the callbacks, so the indices line
						// up.
						Info.goodsid = adapter_num.getDatas().get(position - 1)
								.getGoodsid();

						Info.mGoodsBean = adapter_num.getDatas().get(
								position - 1);

						Intent intent = new Intent(activity,
								MainActivityGroupActivity.class);
						activity.startActivity(intent);

					}

				});

		btn_change_view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The parity of the click count picks the direction. Even counts rotate 0→90 with
				// position 1 and set the grid icon. Odd counts rotate 360→270 with position -1 and
				// set the list icon.
				switch (view_change % 2) {
				case 0:
					btn_change_view
							.setBackgroundResource(R.drawable.android_productlist_top_grid);
					applyRotation(1, 0, 90, container);
					view_change++;
					break;
				case 1:
					btn_change_view
							.setBackgroundResource(R.drawable.android_productlist_top_list);
					applyRotation(-1, 360, 270, container);
					view_change++;
					break;
				}

			}
		});

		back_top3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the PbXListView is scrolled back to the top.
				lv_number_pb.fullScroll(View.FOCUS_UP);

			}
		});

	}

	/**
	 * Starts at 0, so the first click takes the 0→90 branch.
	 */
	private int view_change = 0;

	/**
	 * Expects at least three comma-separated integers. For example, "[255,128,0]" becomes 255, 128
	 * and 0, giving Color.rgb(255,128,0). Spaces around the numbers or fewer than three parts make
	 * the parse throw.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int c = Color.rgb(r, g, b);
		return c;

	}

	@Override
	public BaseView loadView(BaseEntity t) {
		// initData does nothing, so both branches come down to initView before the base class
		// finishes loading.
		if (t != null) {
			initData(t);
			initView();
		} else {
			initView();
		}
		return super.loadView(t);
	}

	/**
	 * Rotates about the view's current centre, so the container must already be laid out. On a 0×0
	 * view the pivot is (0,0). Fill-after keeps the end angle once the 500 ms animation stops, and
	 * DisplayNextView carries position on to the swap.
	 */
	private void applyRotation(int position, float start, float end, View view) {
		// 计算中心点
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;

		// 新建一个旋转动画
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position));
		view.startAnimation(rotation);
	}

	/**
	 * Passes the rotation direction on to SwapViews once the first half-turn ends.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posting runs the swap on the container's message queue, after the animation callback
			// has returned.
			container.post(new SwapViews(mPosition, lv_number_pb, lv_number,
					container));
		}

		public void onAnimationRepeat(Animation animation) {
		}

	}

	/**
	 * Adapters are created only once, so repeated loadView calls keep the existing adapters and
	 * their data. Listeners are set again on every call.
	 */
	private void initView() {

		lv_number.setPullLoadEnable(true);
		lv_number_pb.setPullLoadEnable(true);
		if (adapter_num == null) {
			adapter_num = new MainNumAdapter(activity, lv_number);
		}
		if (adapter_num_pb == null) {
			adapter_num_pb = new PubliuAdapter(activity, lv_number_pb);

		}

		lv_number.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

				// Refresh and load-more always use sort 0 and the classId given to the
				// constructor.
				loaditem(0, classId);
			}

			@Override
			public void onLoadMore() {

				loaditemMore(0, classId, number_page);
			}

		});

		lv_number_pb.setXListViewListener(new PbXListView.IXListViewListener() {

			@Override
			public void onRefresh() {

				loaditem(0, classId);
			}

			@Override
			public void onLoadMore() {

				loaditemMore(0, classId, number_page);
			}

		});
		// initListener runs here because its click handlers read adapter_num, which exists only
		// from this point on.
		initListener();
		if (list_num != null && list_num.size() > 0) {
			adapter_num.setDatas(list_num);

		}
		if (list_num != null && list_num.size() > 0) {
			adapter_num_pb.setDatas(list_num);

		}

	}

	private void initData(BaseEntity t) {

	}

	private void loaditem(int sort, String classid) {
		// Resets paging so that the next load-more asks for page 2 again.
		number_page = 2;
		MainShopListParse parser = new MainShopListParse(moduleid, "" + sort,
				classid, ShowClass, activity.getResources().getString(
						R.string.app_id));
		Network.httppost(activity, parser, newsNetTaskResultInterface);

	}

	private void loaditemMore(int sort, String classid, int page) {
		// The page sent is the value before the increment. With number_page at 2, the request asks
		// for page 2 and the field becomes 3. A null response undoes the increment.
		number_page++;
		MainShopListParse parser = new MainShopListParse(moduleid, "" + sort,
				classid, "" + page, ShowClass, activity.getResources()
						.getString(R.string.app_id));
		Network.httppost(activity, parser, moreNetTaskResultInterface);

	}

	public HttpResponse newsNetTaskResultInterface = new HttpResponse() {
		@Override
		public void comeback(BaseEntity response) {

			if (response != null) {
				MainShoppingBean bean = (MainShoppingBean) response;
				// A missing goods list becomes an empty list, so an empty result takes the toast
				// branch instead of clearing the adapters.
				list_num = bean.getmGoodslistBean() != null ? bean.getmGoodslistBean() : new ArrayList<GoodsBean>();
				if (list_num != null && list_num.size() > 0) {
					adapter_num.setDatas(list_num);
					adapter_num_pb.setDatas(list_num);

				} else {
					Toast.makeText(activity, "没有符合条件的物品", Toast.LENGTH_SHORT)
							.show();
				}

			}
			// Both lists have their refresh and load indicators stopped, even when the response is
			// null.
			onStopListView(lv_number);
			onStopListView(lv_number_pb);

		}
	};
	public HttpResponse moreNetTaskResultInterface = new HttpResponse() {

		@Override
		public void comeback(BaseEntity response) {
			if (response != null) {
				MainShoppingBean bean = (MainShoppingBean) response;
				List<GoodsBean> newListNum = bean.getmGoodslistBean();
				if (newListNum != null && newListNum.size() != 0) {
					// Appends into list_num and resets both adapters to that one list. An empty
					// page leaves number_page advanced, so the next load-more asks for the page
					// after it.
					list_num.addAll(newListNum);
					adapter_num.setDatas(list_num);
					adapter_num_pb.setDatas(list_num);

				} else {

					Toast.makeText(activity, "数据已经加载完毕", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				number_page--;
			}
			onStopListView(lv_number);
			onStopListView(lv_number_pb);

		}
	};

	/**
	 * There are two overloads because XListView and PbXListView are separate types with the same
	 * stop and refresh-time calls. The label shows the local time of the stop.
	 */
	private void onStopListView(XListView list) {
		list.stopRefresh();
		list.stopLoadMore();
		list.setRefreshTime(new Date().toLocaleString() + "");

	}

	private void onStopListView(PbXListView list) {
		list.stopRefresh();
		list.stopLoadMore();
		list.setRefreshTime(new Date().toLocaleString() + "");

	}

}
