/*
 * Lists the signed-in user's orders in three kinds (shop, group-buy, catering) and starts payment
 * or delivery confirmation for shop and group-buy orders. onResume checks the login flag, reads
 * the user id and lets seachmo show one button per enabled menu and click the first visible one;
 * each button posts a request whose HttpResponse callback fills the shared ListView and dismisses
 * the shared dialog field. Paying runs net, which copies server-issued partner, seller, keys,
 * notify URL and amount into static PartnerConfig fields; then pay, which reads them back to build
 * and sign the order string. The pay result comes back through mHandler.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ordering.bean.OrderingBean;
import com.example.ordering.bean.OrderingListBean;
import com.example.ordering.parser.Ordering_ord_parser;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.bean.MyOrder;
import com.dradatro.shopping.bean.MyOrderList;
import com.dradatro.shopping.bean.Status;
import com.dradatro.shopping.bean.UpdatePayOrderBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.MyorderParser;
import com.dradatro.shopping.parser.MyorderstateParser;
import com.dradatro.shopping.parser.Update_pay_order_Parse;
import com.dradatro.shopping.pay.BaseHelper;
import com.dradatro.shopping.pay.MobileSecurePayHelper;
import com.dradatro.shopping.pay.MobileSecurePayer;
import com.dradatro.shopping.pay.PartnerConfig;
import com.dradatro.shopping.pay.ResultChecker;
import com.dradatro.shopping.pay.Rsa;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.List;

public class MyOrdersActivity extends SectActivity {

	/**
	 * Static, so it outlives this screen; net reads it to choose TGORDER_PAY or ORDER_PAY.
	 * onCreate and the group-buy button set it true, the shop button sets it false, and the
	 * catering button leaves it as it was.
	 */
	public static boolean isGroupBuyOrder = false;// 是否为团购

	private ListView lv;
	private ImageAdapter adpater;
	static String TAG = "AppDemo4";
	private ProgressDialog dialog;
	private String userId;
	private SharedPreferences sp, login;
	private String orderId;
	private List<MyOrder> orderList;
	private List<OrderingBean> orderingBeans;

	private ProgressDialog mProgress = null;
	private TextView my_order_text, title;
	private Button shoppingOrder, groupBuyOrder, menuOrder;
	private String buytype;
	private boolean flag = true;

	private LinearLayout liner_top;

	/**
	 * Handles the catering-order reply. The response is cast straight to OrderingListBean, so the
	 * parser sent by the catering button must produce that type.
	 */
	HttpResponse responses = new HttpResponse() {// get network data to processing

		@Override
		public void comeback(BaseEntity response) {

			if (response != null) {
				OrderingListBean listBean;
				listBean = (OrderingListBean) response;
				orderingBeans = listBean.getOrderingBeans();
				// A non-empty list shows rows through listadapter; an empty one hides the list and
				// shows the myorder_login text. Either branch clears isfirst, so later empty
				// replies from the other order kinds no longer move on to another button.
				if (orderingBeans.size() > 0) {
					my_order_text.setVisibility(View.GONE);
					listadapter adapter = new listadapter();
					lv.setVisibility(View.VISIBLE);
					lv.setAdapter(adapter);
					isfirst = false;

					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Tapping a catering row only disables that row view; no detail screen
							// is opened for catering orders.
							view.setEnabled(false);
						}
					});
				} else {
					lv.setVisibility(View.GONE);
					my_order_text.setVisibility(View.VISIBLE);
					my_order_text.setText(getResources().getString(
							R.string.myorder_login));
					isfirst = false;
				}
			}
			// Runs even when the response is null, so the loading dialog never stays up after a
			// failed request.
			dialog.dismiss();

		}
	};
	/**
	 * True until a list has been shown or the chain of fallbacks has ended. While it is true, an
	 * empty shop list clicks the group-buy button (or the catering one), and an empty group-buy
	 * list clicks the catering one.
	 */
	private boolean isfirst = true;

	/**
	 * Binds orderingBeans to cater_order_item rows. The field is replaced on each catering reply,
	 * so the adapter is rebuilt every time instead of being notified.
	 */
	class listadapter extends BaseAdapter {
		@Override
		public int getCount() {
			return orderingBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return orderingBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the holder stored in the recycled view's tag, so findViewById runs only when
			// a row view is first inflated.
			HolderView holderView;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = View.inflate(MyOrdersActivity.this,
						R.layout.cater_order_item, null);
				holderView.imageView = (ImageView) convertView
						.findViewById(R.id.cater_order_item_image);
				holderView.shopname = (TextView) convertView
						.findViewById(R.id.cater_order_item_shopname);
				holderView.foodname = (TextView) convertView
						.findViewById(R.id.cater_order_item_foodname);
				holderView.price = (TextView) convertView
						.findViewById(R.id.cater_order_item_price);
				holderView.num = (TextView) convertView
						.findViewById(R.id.cater_order_item_num);
				holderView.ordertime = (TextView) convertView
						.findViewById(R.id.cater_order_item_time);
				holderView.ordername = (TextView) convertView
						.findViewById(R.id.cater_order_item_ordername);

				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			OrderingBean bean = orderingBeans.get(position);
			UtilsTool.imageload_loadingpic(MyOrdersActivity.this,
					holderView.imageView, bean.getImg());
			holderView.shopname.setText(bean.getShopName());
			holderView.foodname.setText(bean.getFoodName());
			holderView.price.setText(bean.getPrice());
			holderView.num.setText(bean.getNum());
			holderView.ordertime.setText(bean.getOrderTime());
			holderView.ordername.setText(bean.getOrderName());
			return convertView;
		}

		class HolderView {
			ImageView imageView;
			TextView shopname;
			TextView foodname;
			TextView price;
			TextView num;
			TextView ordertime;
			TextView ordername;
		}
	};

	/**
	 * Handles the shop-order reply. Any reply that is not a MyOrderList is ignored, including its
	 * dialog dismissal.
	 */
	HttpResponse back = new HttpResponse() {
		public void comeback(BaseEntity response) {
			if (response != null) {
				if (response instanceof MyOrderList) {
					MyOrderList orderlist = (MyOrderList) response;
					orderList = orderlist.getList();
					if (orderList == null || orderList.size() == 0) {
						// First load with no shop orders: the dialog is dismissed before
						// performClick, because the clicked button's listener assigns a new dialog
						// to the same field and starts its own request.
						if (isfirst) {
							if (groupBuyOrder.getVisibility() == View.VISIBLE) {
								dialog.dismiss();
								groupBuyOrder.performClick();
							} else if (menuOrder.getVisibility() == View.VISIBLE) {
								dialog.dismiss();
								menuOrder.performClick();
							} else {
								my_order_text.setVisibility(View.VISIBLE);
								my_order_text.setText(getResources().getString(
										R.string.myorder_login));
								isfirst = false;
							}
						} else {

							lv.setVisibility(View.GONE);
							my_order_text.setVisibility(View.VISIBLE);
							my_order_text.setText(getResources().getString(
									R.string.myorder_login));
						}

					} else {
						my_order_text.setVisibility(View.GONE);
						adpater = new ImageAdapter();
						lv.setVisibility(View.VISIBLE);
						lv.setAdapter(adpater);
					}
					// Set even when the list is empty; a row tap passes the order's id (under both
					// "orderId" and "Orderid"), status, pay amount and creation date to
					// MyOrderDetailActivity.
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent = new Intent(MyOrdersActivity.this,
									MyOrderDetailActivity.class);
							intent.putExtra("orderId", orderList.get(position)
									.getOrderid());
							intent.putExtra("status", orderList.get(position)
									.getStatus());
							intent.putExtra("sum", orderList.get(position)
									.getPaymoney());
							intent.putExtra("time", orderList.get(position)
									.getCreateDate());
							intent.putExtra("Orderid", orderList.get(position)
									.getOrderid());
							startActivity(intent);

						}
					});

					dialog.dismiss();
				}
			}
		}
	};
	/**
	 * Same as back, but for group-buy orders; its only fallback on a first empty load is the
	 * catering button, since group-buy is second in seachmo's order.
	 */
	HttpResponse groupback = new HttpResponse() {
		public void comeback(BaseEntity response) {
			if (response != null) {
				if (response instanceof MyOrderList) {
					MyOrderList orderlist = (MyOrderList) response;
					orderList = orderlist.getList();
					if (orderList == null || orderList.size() == 0) {
						if (isfirst) {
							if (menuOrder.getVisibility() == View.VISIBLE) {
								dialog.dismiss();
								menuOrder.performClick();
							} else {
								my_order_text.setVisibility(View.VISIBLE);
								my_order_text.setText(getResources().getString(
										R.string.myorder_login));
								isfirst = false;
							}
						} else {

							lv.setVisibility(View.GONE);
							my_order_text.setVisibility(View.VISIBLE);
							my_order_text.setText(getResources().getString(
									R.string.myorder_login));
						}

					} else {
						my_order_text.setVisibility(View.GONE);
						adpater = new ImageAdapter();
						lv.setVisibility(View.VISIBLE);
						lv.setAdapter(adpater);
					}
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent = new Intent(MyOrdersActivity.this,
									MyOrderDetailActivity.class);
							intent.putExtra("orderId", orderList.get(position)
									.getOrderid());
							intent.putExtra("status", orderList.get(position)
									.getStatus());
							intent.putExtra("sum", orderList.get(position)
									.getPaymoney());
							intent.putExtra("time", orderList.get(position)
									.getCreateDate());
							intent.putExtra("Orderid", orderList.get(position)
									.getOrderid());
							startActivity(intent);

						}
					});

					dialog.dismiss();
				}
			}
		}
	};

	/**
	 * Receives the secure-pay result, which MobileSecurePayer.pay is given together with what code
	 * 1; msg.obj holds the raw result string.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {

				String strRet = (String) msg.obj;
				{
					switch (msg.what) {
					case 1: {

						closeProgress();

						try {
							// Cuts the status code out of a result such as
							// resultStatus={9000};memo={...}: the start is the index of
							// resultStatus= plus 14, the length of resultStatus={, and the end is
							// the index of };memo=, which yields 9000. A missing marker makes
							// substring throw, and the catch then shows the raw string.
							String tradeStatus = "resultStatus={";
							int imemoStart = strRet.indexOf("resultStatus=");
							imemoStart += tradeStatus.length();
							int imemoEnd = strRet.indexOf("};memo=");
							tradeStatus = strRet.substring(imemoStart, imemoEnd);

							// checkSign returning 1 means the signature check failed; any other
							// value goes on to the status code.
							ResultChecker resultChecker = new ResultChecker(
									strRet);
							int retVal = resultChecker.checkSign();

							// 1: signature check failed
							if (retVal == 1) {
								BaseHelper.showDialog(
										MyOrdersActivity.this,
										"提示",
										MyOrdersActivity.this.getResources()
												.getString(
														R.string.check_sign_failed),
										android.R.drawable.ic_dialog_alert);
							} else {
								// Only status 9000 counts as success, and this screen then
								// finishes. Any other code is shown with a failure message.
								if (tradeStatus.equals("9000")) {

									BaseHelper.showDialog(MyOrdersActivity.this,
											"提示",
											"支付成功。交易状态码：" + tradeStatus,
											R.drawable.infoicon);
									MyOrdersActivity.this.finish();
								} else {

									BaseHelper.showDialog(MyOrdersActivity.this,
											"提示",
											"支付失败。交易状态码:" + tradeStatus,
											R.drawable.infoicon);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							BaseHelper.showDialog(MyOrdersActivity.this, "提示",
									strRet, R.drawable.infoicon);
						}

					}

						break;
					default:
						break;
					}

				}
				// Wrapped in the outer try so a failure while handling one result cannot escape
				// the handler.
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Saves the shared menu list, because onCreate reads its colour bean at once and would fail if
	 * the static field were empty after the process was recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		System.out.println("oncreate");
		// Defaults to group-buy mode until a button sets the mode. This matters if the pay button
		// is used before the shop or group-buy button has run.
		isGroupBuyOrder = true;
		ShoppingFragment.isGroupon = true;
		// Must run after the restore above; the header colour comes from mod_top_bg of the shared
		// colour bean.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		setContentView(R.layout.my_order);

		lv = (ListView) findViewById(R.id.lv_buy_car_my_order);
		my_order_text = (TextView) findViewById(R.id.my_order_text);
		shoppingOrder = (Button) findViewById(R.id.shopping_order_btn_id);
		groupBuyOrder = (Button) findViewById(R.id.Groupon_order_btn_id);
		menuOrder = (Button) findViewById(R.id.Menu_order_btn_id);
		liner_top = (LinearLayout) findViewById(R.id.liner);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		// Each order button makes a fresh progress dialog in the shared dialog field, retitles the
		// header and posts its request. The shop and group-buy buttons also switch the static
		// group-buy flags that net and ShoppingFragment read.
		shoppingOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog = showProgressDialog(getString(R.string.loading));
				title.setText("商城订单");
				dialog.show();
				// ORDER_LIST asks for shop orders; the group-buy button sends TGORDER_LIST with
				// the same app id and user id.
				MyorderParser parser = new MyorderParser(getResources()
						.getString(R.string.app_id), userId, "ORDER_LIST");
				Network.httppost(MyOrdersActivity.this, parser, back);
				isGroupBuyOrder = false;
				ShoppingFragment.isGroupon = false;
			}
		});
		groupBuyOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog = showProgressDialog(getString(R.string.loading));
				title.setText("团购订单");
				dialog.show();
				MyorderParser parser = new MyorderParser(getResources()
						.getString(R.string.app_id), userId, "TGORDER_LIST");
				Network.httppost(MyOrdersActivity.this, parser, groupback);
				isGroupBuyOrder = true;
				ShoppingFragment.isGroupon = true;
			}
		});
		// Catering orders go to a different parser and callback (responses), which fills
		// orderingBeans instead of orderList.
		menuOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog = showProgressDialog(getString(R.string.loading));
				title.setText("餐饮订单");
				dialog.show();
				Ordering_ord_parser ord_parser = new Ordering_ord_parser(userId);
				Network.httppost(MyOrdersActivity.this, ord_parser, responses);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// isLogin also loads sp, so the getString call below depends on it running first.
		if (isLogin()) {
			System.out.println("islogin");

			userId = sp.getString("userId", "");
			// seachmo, and with it the first request, runs only when a user id is stored; the
			// buttons are enabled either way.
			if (!TextUtils.isEmpty(userId)) {

				seachmo();
			}
			groupBuyOrder.setEnabled(true);
			shoppingOrder.setEnabled(true);
			menuOrder.setEnabled(true);
		} else {
			System.out.println("else");
			// Signed out: the buttons are disabled and a prompt is shown whose cancel button
			// closes this screen.
			showLoginTipDialog();
			my_order_text.setVisibility(View.VISIBLE);
			my_order_text.setText(getResources().getString(
					R.string.myorder_no_login));
			groupBuyOrder.setEnabled(false);
			shoppingOrder.setEnabled(false);
			menuOrder.setEnabled(false);
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Keeps the header title so the order buttons can retitle it, hides the right button, and
	 * checks at once whether the secure-pay service is present.
	 */
	@Override
	protected void initialHeader(Button back, TextView title, Button right,
			Button right_2) {
		super.initialHeader(back, title, right, right_2);
		title.setText("商城订单");
		this.title = title;
		right.setVisibility(View.INVISIBLE);
		back.setBackgroundResource(R.drawable.icon_64_6);

		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		mspHelper.detectMobile_sp();
	}

	@Override
	protected void onStart() {
		System.out.println("onstart" + Info.islogin);
		super.onStart();

	}

	/**
	 * Shows one order button for each matching menu id (MD007 shop, MD010 group-buy, MD011
	 * catering) in the shared menu list, then clicks the first visible one in that order. The
	 * catering button is clicked when neither of the first two is visible.
	 */
	public void seachmo() {
		for (int i = 0; i < Info.mLeftAppInfoList.getList().size(); i++) {
			String menuId = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList()
					.get(i)).getMenuId();
			if (menuId.equalsIgnoreCase("MD007")) {
				shoppingOrder.setVisibility(View.VISIBLE);
			}
			if (menuId.equalsIgnoreCase("MD010")) {
				groupBuyOrder.setVisibility(View.VISIBLE);
			}
			if (menuId.equalsIgnoreCase("MD011")) {
				menuOrder.setVisibility(View.VISIBLE);
			}
		}
		if (shoppingOrder.getVisibility() == View.VISIBLE) {
			shoppingOrder.performClick();
		} else {
			if (groupBuyOrder.getVisibility() == View.VISIBLE) {
				groupBuyOrder.performClick();
			} else {
				menuOrder.performClick();
			}
		}

	}

	@Override
	public void Load() {
		super.Load();
	}

	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Opens the login screen only if the flag is still false when the
								// button is pressed.
								if (!isLogin()) {

									dialog.cancel();
									login();

								}
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								finish();
							}
						}).show();

	}

	/**
	 * 用户登录
	 */
	private void login() {
		// onResume runs again when the user comes back from this screen, so a successful login
		// reloads the orders.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 判断用户是否登录
	 */
	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	public boolean isLogin() {
		// Side effect: stores the person_info preferences in sp for onResume. The result is the
		// shared Info.islogin flag, not a value read from those preferences.
		sp = getSharedPreferences("person_info", MODE_PRIVATE);
		return Info.islogin;
	}

	/**
	 * Binds orderList to my_order_lv_item rows. Each row's button shows the order status, and its
	 * tag records which action a click takes.
	 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder h = null;
			if (convertView == null) {
				convertView = View.inflate(MyOrdersActivity.this,
						R.layout.my_order_lv_item, null);
				h = new Holder();
				h.iv = (Button) convertView.findViewById(R.id.order_pay);
				h.title = (TextView) convertView
						.findViewById(R.id.my_order_detail);
				h.count = (TextView) convertView
						.findViewById(R.id.my_order_count);
				h.time = (TextView) convertView.findViewById(R.id.my_order_time);
				h.id = (TextView) convertView.findViewById(R.id.my_order_code);
				h.paymoney = (TextView) convertView
						.findViewById(R.id.my_order_sale);
				convertView.setTag(h);
			} else {
				h = (Holder) convertView.getTag();
			}
			// Status 0 gives a pay button (tag 0) and status 2 gives a confirm-receipt button (tag
			// 2). Statuses 1, 3, 4 and 5 only show a label, and any other value blanks the button
			// with tag -1.
			if (orderList.get(position).getStatus().equals("0")) {
				h.iv.setBackgroundResource(R.drawable.add_car_cancell_selector);
				h.iv.setPadding(10, 10, 10, 10);
				h.iv.setText("支付");
				h.iv.setTag(0);
			} else if (orderList.get(position).getStatus().equals("1")) {
				h.iv.setTag(1);
				h.iv.setBackgroundResource(R.drawable.button_state);
				h.iv.setText("未发货");
			} else if (orderList.get(position).getStatus().equals("2")) {
				h.iv.setBackgroundResource(R.drawable.add_car_cancell_selector);
				h.iv.setPadding(10, 10, 10, 10);
				h.iv.setText("确认收货");
				h.iv.setTag(2);
			} else if (orderList.get(position).getStatus().equals("3")) {
				h.iv.setTag(3);
				h.iv.setBackgroundResource(R.drawable.button_state);
				h.iv.setText("交易完成");
			} else if (orderList.get(position).getStatus().equals("4")) {
				h.iv.setBackgroundResource(R.drawable.button_state);
				h.iv.setText("已删除");
				h.iv.setTag(4);
			} else if (orderList.get(position).getStatus().equals("5")) {
				h.iv.setBackgroundResource(R.drawable.button_state);
				h.iv.setText("货到付款");
				h.iv.setTag(5);
			} else {
				h.iv.setText("");
				h.iv.setTag(-1);
			}
			// The listener is set again on every bind, so a recycled row always acts on the
			// current position rather than on the order it was first inflated for.
			h.iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View view) {
					// The tag is read back through its string form, so the Integer tags set above
					// parse to 0 to 5 or -1; only 0 and 2 do anything.
					Integer tag = Integer.parseInt(view.getTag() + "");
					// Stored in the field because net reads orderId rather than taking it as a
					// parameter.
					orderId = orderList.get(position).getOrderid();
					switch (tag) {
					case 0:
						net();
						break;
					case 2:
						dialog = new ProgressDialog(MyOrdersActivity.this);
						dialog.setTitle("确认收货中....");
						dialog.show();
						// Posts status 3 for this order. When ret is 1 the button becomes a static
						// completed label, and the cached order is set to status 3 so a rebind
						// shows the same state.
						MyorderstateParser parser = new MyorderstateParser(
								orderList.get(position).getOrderid(), "3");
						Network.httppost(This, parser, new HttpResponse() {

							@Override
							public void comeback(BaseEntity response) {
								dialog.dismiss();
								if (response != null) {
									Status bean = (Status) response;
									if (bean != null
											&& bean.getRet().equals("1")) {

										// The click view is always the order_pay button here, so
										// the default case is not reached.
										switch (view.getId()) {
										case R.id.order_pay:
											Toast.makeText(MyOrdersActivity.this,
													"确认支付成功", Toast.LENGTH_SHORT)
													.show();
											Button bt = (Button) view;
											bt.setBackgroundResource(R.drawable.button_state);
											bt.setText("交易完成");
											orderList.get(position).setStatus("3");
											break;

										default:
											break;
										}

									}
								}
							}
						});
						break;

					default:
						break;
					}

				}

			});
			if (position < orderList.size()) {
				h.time.setText("订单时间:" + orderList.get(position).getCreateDate());
				h.title.setText(orderList.get(position).getTitle());
				h.count.setText("数       量:" + orderList.get(position).getCount()
						+ "件");
				h.id.setText("订单编号:" + orderList.get(position).getOrderid());
				h.paymoney.setText("售      价: ￥"
						+ orderList.get(position).getPaymoney());
			}

			return convertView;
		}

	}

	/**
	 * Row view cache for ImageAdapter; iv is the status or action button, not an image.
	 */
	class Holder {
		Button iv;
		TextView title;
		TextView count;
		TextView time;
		TextView id;
		TextView paymoney;
	}

	// 拿到ORDERID开始支付

	public void net() {
		// Step one of paying: stores the order id for getOutTradeNo, then asks the server for the
		// merchant's pay settings for this order.
		dialog = showProgressDialog("正在初始化数据!");
		PartnerConfig.ORDERID = orderId;
		// The pay request type follows the static group-buy flag, so it reflects the last shop or
		// group-buy button pressed.
		if (isGroupBuyOrder) {
			buytype = "TGORDER_PAY";
		} else {
			buytype = "ORDER_PAY";
		}
		// 发送请求进行RSA密匙的获取
		Update_pay_order_Parse parser = new Update_pay_order_Parse(
				getResources().getString(R.string.app_id), userId, orderId,
				buytype);
		Network.httppost(This, parser, new HttpResponse() {
			@Override
			public void comeback(BaseEntity response) {
				dialog.dismiss();
				if (response != null) {
					UpdatePayOrderBean bean = (UpdatePayOrderBean) response;
					// ret 1 carries the account, partner id, RSA keys, notify URL and amount.
					// These are copied into static PartnerConfig fields that pay, checkInfo,
					// getOrderInfo and sign read next. ret 0 only shows a toast, and any other ret
					// does nothing beyond closing the dialog.
					if (bean != null && bean.getRet() != null
							&& bean.getRet().equals("1")) {
						PartnerConfig.SELLER = bean.getAccount();
						PartnerConfig.PARTNER = bean.getParentId();
						PartnerConfig.RSA_PRIVATE = bean.getPrivatekey();
						PartnerConfig.RSA_ALIPAY_PUBLIC = bean.getPublickey();
						PartnerConfig.notify_url = bean.getNotifyurl();
						PartnerConfig.payMoney = bean.getPaymoney();
						pay();
					} else if (bean != null && "0".equals(bean.getRet())) {
						Toast.makeText(MyOrdersActivity.this, "支付宝未绑定", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	/**
	 * get the selected order info for pay
	 */
	String getOrderInfo() {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + PartnerConfig.PARTNER + "\"";

		// 卖家支付宝账号
		orderInfo += "&";
		// Every value is wrapped in double quotes and pairs are joined with &, for example
		// partner="P"&seller="S"&out_trade_no="O"&subject=...&body=...&total_fee="10.00"&notify_url="U".
		orderInfo += "seller=" + "\"" + PartnerConfig.SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&";
		orderInfo += "out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&";
		orderInfo += "subject=" + "\"" + "支付商品" + "\"";

		// 商品详情
		orderInfo += "&";
		orderInfo += "body=" + "\"" + "支付商品享受特价服务" + "\"";

		// 商品金额
		orderInfo += "&";
		orderInfo += "total_fee=" + "\"" + PartnerConfig.payMoney + "\"";

		orderInfo += "&";
		orderInfo += "notify_url=" + "\"" + PartnerConfig.notify_url + "\"";
		return orderInfo;

	}

	/**
	 * get the out_trade_no for an order.
	 */
	String getOutTradeNo() {
		// Returns the id net stored, so the merchant trade number equals the app's own order id.
		return PartnerConfig.ORDERID;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param signType
	 *            签名方式
	 * @param content
	 *            待签名订单信息
	 */
	String sign(String signType, String content) {
		// Signs content with the key that net stored in RSA_PRIVATE.
		return Rsa.sign(content, PartnerConfig.RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 */
	String getSignType() {
		return "sign_type=" + "\"" + "RSA" + "\"";
	}

	/**
	 * get the char set we use. 字符集，默认utf-8
	 */
	String getCharset() {
		return "charset=" + "\"" + "utf-8" + "\"";
	}

	public void pay() {

		// check to see if the MobileSecurePay is already installed.
		// 检测安全支付服务是否安装
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		// Stops without a message when the secure-pay helper reports that the service is not
		// available.
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		if (!isMobile_spExist)
			return;

		// check some info.
		// 检测合作者信息是否填写、检测收款方是否已签约
		if (!checkInfo()) {
			// Reached when net's response left the partner or seller empty.
			BaseHelper
					.showDialog(
							this,
							"提示",
							"缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。",
							R.drawable.infoicon);
			return;
		}

		String orderInfo = "";
		try {
			// prepare the order info.
			// 准备订单信息
			orderInfo = getOrderInfo();
			Debug.showlog("sign:-------" + orderInfo);

			// 获取签名方式
			String signType = getSignType();
			Debug.showlog("sign:-------" + signType);

			// 对订单信息进行签名，仅需对sign 做URL编码
			String strsign = sign(signType, orderInfo);
			Debug.showlog("sign:-------" + strsign);
			// Only the signature is URL-encoded; the order fields stay as built, quotes included.
			strsign = URLEncoder.encode(strsign);
			// Final string: the order fields, then sign="..." and sign_type="RSA", in the same
			// quoted key=value form.
			orderInfo += "&sign=\"" + strsign + "\"&" + getSignType();

			MobileSecurePayer msp = new MobileSecurePayer();
			// Passing mHandler with what code 1 routes the result to case 1 of handleMessage.
			boolean bRet = msp.pay(orderInfo, mHandler, 1, this);

			// Any earlier progress dialog is closed before the paying one opens, so only one is
			// held in mProgress at a time.
			if (bRet) {
				// show the progress bar to indicate that we have started
				// paying.
				// 显示“正在支付”进度条
				closeProgress();
				mProgress = BaseHelper.showProgress(this, null, "正在支付", false,
						true);
			}

		} catch (Exception e) {
			// Any exception from building, signing or starting the payment ends in this toast.
			Toast.makeText(MyOrdersActivity.this, "远程支付失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public DialogInterface.OnCancelListener AlixOnCancelListener(
			Activity context) {
		return null;
	}

	private boolean checkInfo() {
		String partner = PartnerConfig.PARTNER;
		String seller = PartnerConfig.SELLER;
		// Both partner and seller must be non-null and non-empty; a missing value on either side
		// blocks payment.
		if (partner == null || partner.length() <= 0 || seller == null
				|| seller.length() <= 0)
			return false;

		return true;
	}

	/**
	 * Turns cancelling a dialog into a back-key press on the given activity; on this screen that
	 * finishes it.
	 */
	public static class AlixOnCancelListener implements
			DialogInterface.OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	void closeProgress() {
		try {
			// Nulling the field after dismissing makes repeated calls no-ops, as when a pay result
			// arrives after the dialog was already closed.
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and reports the key as handled; other keys return false without
		// reaching the superclass.
		boolean bRet = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			bRet = true;
			break;
		default:

		}
		return bRet;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a still-open payment dialog so it does not outlive the activity's window.
		try {
			if (mProgress != null)
				mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
