/*
 * Shows one order's details and drives its payment or receipt confirmation. Header text views are
 * filled first from the "person_info" preferences and intent extras, then overwritten when the
 * detail request sent in onStart returns to the back callback, which also fills the goods list and
 * sets the state button's text and tag from the order status. Clicking the button dispatches on
 * that tag: "0" runs net(), which fetches payment credentials into the static PartnerConfig fields
 * and then calls pay(). "2" posts a state change to "3". The payment result reaches mHandler as
 * message 1, is checked and shown to the user.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.shopping.bean.Good;
import com.dradatro.shopping.bean.OrderDetailList;
import com.dradatro.shopping.bean.Status;
import com.dradatro.shopping.bean.UpdatePayOrderBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.MyorderDetailParser;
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

/**
 * Title:MyOrderDetailActivity Description: 为订单进行的条目点击后的订单详情页面,主要逻辑是从网络请求
 * 拿到数据并呈现在方框当中
 */
public class MyOrderDetailActivity extends SectActivity    {

	private ListView my_order_detail_lv;
	private TextView my_order_detail_time;
	private TextView my_order_detail_person;
	private TextView my_order_detail_address;
	private TextView my_order_detail_code;
	private TextView account_center_all_money_tv;
	/**
	 * Order time, taken from the "time" intent extra in onCreate and shown by the detail callback.
	 */
	private String time;
	private String person;
	private String address;
	/**
	 * Starts as the stored "code" preference but onCreate replaces it with the "Orderid" extra, so
	 * it holds the order number shown by both onCreate and the callback.
	 */
	private String code;
	private String phone;
	private String orderId;
	private SharedPreferences sp;
	/**
	 * Backing list for ImageAdapter; assigned in the detail callback just before the adapter is
	 * created, so getCount never runs while it is null.
	 */
	private List<Good> goods;
	private TextView my_order_detail_telephone;
	private TextView account_center_all_money;
	/**
	 * Last order detail received; the payment handler reads its goods after a successful payment.
	 */
	private OrderDetailList detailList;
	private TextView account_center_all_money_pay;
	/**
	 * Progress dialog shown while the external payment runs; closeProgress dismisses it and nulls
	 * it so a repeated call does nothing.
	 */
	private ProgressDialog mProgress = null;
	private String sum = "";
	private Button my_order_detail_state;
	private ProgressDialog dialog;
	/**
	 * Payment request type, "TGORDER_PAY" for group-buy or "ORDER_PAY" otherwise, chosen in net().
	 */
	private String buytype;
	private SharedPreferences login;
	private String userId;

	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the shared app info bean and the order id so onCreate can restore both after the
		// activity is recreated; onCreate reads the colour bean from Info.mLeftAppInfoList, so it
		// must be present before that line.
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("orderId", orderId);
		outState.putString("moduleid", orderId);
	}

	protected void onCreate(Bundle savedInstanceState) {
		/**
		 * 暂存数据
		 */
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			orderId = savedInstanceState.getString("orderId");

		} else {
			orderId = getIntent().getStringExtra("orderId");
		}
		// Read before setContentView; the top banner colour comes from this bean's "[r,g,b]"
		// string.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		setContentView(R.layout.my_order_detail);

		LinearLayout liner_top = (LinearLayout) findViewById(R.id.my_order_banner);
		liner_top.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(MyOrderDetailActivity.this);
		// Checks for the secure-pay client early; pay() repeats the check and returns if the
		// client is missing.
		mspHelper.detectMobile_sp();
		my_order_detail_lv = (ListView) findViewById(R.id.my_order_detail_lv);
		my_order_detail_time = (TextView) findViewById(R.id.my_order_detail_time);
		my_order_detail_person = (TextView) findViewById(R.id.my_order_detail_person);
		my_order_detail_address = (TextView) findViewById(R.id.my_order_detail_address);
		my_order_detail_code = (TextView) findViewById(R.id.my_order_detail_code);
		my_order_detail_telephone = (TextView) findViewById(R.id.my_order_detail_telephone);
		account_center_all_money = (TextView) findViewById(R.id.account_center_all_money);
		account_center_all_money_pay = (TextView) findViewById(R.id.account_center_all_money_pay);
		account_center_all_money_tv = (TextView) findViewById(R.id.account_center_all_money_tv);
		sp = getSharedPreferences("person_info", MODE_PRIVATE);
		userId = sp.getString("userId", "");
		my_order_detail_state = (Button) findViewById(R.id.my_order_detail_state);
		my_order_detail_state.setOnClickListener(new android.view.View.OnClickListener() {	
			@Override
			public void onClick(View view) {
				// The tag is set only once order details arrive, so clicks before the first
				// response are ignored.
				if (view.getTag() == null)
					return;
				// Tags are strings such as "0" or "2"; concatenation with "" turns them into text
				// before parsing.
				Integer tag = Integer.parseInt(view.getTag() + "");
				switch (tag) {
				case 0:
					net();
					break;
					
				case 2:
					dialog = new ProgressDialog(MyOrderDetailActivity.this);
					dialog.setTitle("确认收货中....");
					dialog.show();

					// Asks the server to move this order to state "3", matching the button's
					// completed state.
					MyorderstateParser parser = new MyorderstateParser(orderId,
							"3");
					Network.httppost(This, parser, new HttpResponse() {

						@Override
						public void comeback(BaseEntity response) {
							dialog.dismiss();
							if (response == null) {
								return;
							}
							Status bean = (Status) response;
							// Only a ret of "1" updates the button; any other value leaves it as
							// "确认收货" with tag "2", so it can be pressed again.
							if (bean != null && bean.getRet().equals("1")) {
								Toast.makeText(MyOrderDetailActivity.this,
										"确认支付成功", Toast.LENGTH_SHORT).show();
							} else {
								return;
							}
							Button bt = (Button) view;
							
							bt.setBackgroundResource(R.drawable.button_state);
							bt.setText("交易完成");
							// Tag "3" falls into the switch's default branch, so further clicks do
							// nothing.
							bt.setTag("3");
						}
					});
					break;

				default:
					break;
				}
			}
		});
		sp = getSharedPreferences("person_info", MODE_PRIVATE);
		time = sp.getString("time", "");
		person = sp.getString("person", "");
		address = sp.getString("address", "");
		code = sp.getString("code", "");
		phone = sp.getString("phone", "");
		// Replaces the stored postal code, so the code label below also shows the order number
		// from the intent.
		code = getIntent().getStringExtra("Orderid");
		time = getIntent().getStringExtra("time");
		my_order_detail_time.setText("订单编号:   " + code);
		my_order_detail_person.setText("收  货  人:   " + person);
		my_order_detail_address.setText("收货地址:   " + address);
		my_order_detail_code.setText("邮政编号:   " + code);
		my_order_detail_telephone.setText("手机号码:   " + phone);
		// Order total passed by the caller; it is shown in both amount fields and is not
		// recomputed from the goods.
		sum = getIntent().getStringExtra("sum");

		account_center_all_money.setText("￥" + sum);
		account_center_all_money_pay.setText("￥" + sum);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Parses a colour string of three comma-separated integers, optionally in brackets. For
	 * "[255,128,0]", removing the brackets and splitting gives r=255, g=128, b=0. A string with
	 * fewer than three parts or non-numeric parts throws.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	/**
	 * Handles the order detail response. It relabels the five header views with order number,
	 * time, consignee, address and mobile from the server. It then maps the status string to
	 * button text, tag, clickability and amount label. Any status outside "0" to "5" leaves the
	 * button as laid out, with no tag.
	 */
	HttpResponse back = new HttpResponse() {

		public void comeback(BaseEntity response) {
			if (response == null)
				return;
			if (response instanceof OrderDetailList) {
				detailList = (OrderDetailList) response;
				my_order_detail_time.setText("订单编号:   " + code);
				my_order_detail_person.setText("订单时间:   " + time);
				my_order_detail_address.setText("收  货  人:   "
						+ detailList.getConsignee());
				my_order_detail_code.setText("收货地址:   "
						+ detailList.getAddress());
				my_order_detail_telephone.setText("手机号码:   "
						+ detailList.getMobile());

				goods = detailList.getGoods();
				my_order_detail_lv.setAdapter(new ImageAdapter());
				// Status "0" is unpaid: the button becomes "支付" and its click runs net(); statuses
				// 1, 3, 4 and 5 are made non-clickable.
				if (detailList.getStatus().equals("0")) {
					my_order_detail_state.setText("支付");
					my_order_detail_state.setTag("0");
					account_center_all_money_tv.setText("应付款");
				} else if (detailList.getStatus().equals("1")) {
					my_order_detail_state.setClickable(false);
					my_order_detail_state
							.setBackgroundResource(R.drawable.button_state);
					my_order_detail_state.setText("未发货");
					my_order_detail_state.setTag("1");
					account_center_all_money_tv.setText("交易金额");
				} else if (detailList.getStatus().equals("2")) {
					// Status "2" means shipped; the click handler's case 2 posts the receipt
					// confirmation.
					my_order_detail_state.setText("确认收货");
					my_order_detail_state.setTag("2");
					account_center_all_money_tv.setText("交易金额");
				} else if (detailList.getStatus().equals("3")) {
					my_order_detail_state.setClickable(false);
					my_order_detail_state
							.setBackgroundResource(R.drawable.button_state);
					my_order_detail_state.setText("交易完成");
					my_order_detail_state.setTag("3");
					account_center_all_money_tv.setText("交易金额");
				} else if (detailList.getStatus().equals("4")) {
					my_order_detail_state.setClickable(false);
					my_order_detail_state.setText("删除");
					my_order_detail_state.setTag("4");
					account_center_all_money_tv.setText("交易金额");
				} else if (detailList.getStatus().equals("5")) {
					my_order_detail_state.setClickable(false);
					my_order_detail_state.setText("货到付款");
					my_order_detail_state.setTag("5");
					account_center_all_money_tv.setText("交易金额");
				}
			}

		}
	};

	/**
	 * 创建适配器
	 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One row per good; returns positions as items and ids since rows read goods directly.
			return goods.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when possible; the Holder stored in its tag avoids repeating
			// findViewById for each row.
			Holder holder;
			if (convertView == null) {
				convertView = View.inflate(MyOrderDetailActivity.this,
						R.layout.my_order_detail_lv_item, null);
				holder = new Holder();
				holder.my_order_detail_count = (TextView) convertView
						.findViewById(R.id.my_order_detail_count);
				holder.my_order_detail_tv = (TextView) convertView
						.findViewById(R.id.my_order_detail_tv);
				holder.my_order_detail_sale = (TextView) convertView
						.findViewById(R.id.my_order_detail_sale);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.my_order_detail_count.setText("数    量:"
					+ goods.get(position).getCount() + "件");
			holder.my_order_detail_sale.setText("售    价: ￥"
					+ goods.get(position).getPrice());
			holder.my_order_detail_tv.setText(goods.get(position)
					.getGoodsname());
			return convertView;
		}

	}

	class Holder {
		/**
		 * 商品数量
		 */
		TextView my_order_detail_count;
		/**
		 * 商品消费
		 */
		TextView my_order_detail_sale;
		/**
		 * 商品名称
		 */
		TextView my_order_detail_tv;
	}

	// 请求订单详情
	@Override
	protected void onStart() {
		// Requests details on every start, so returning to the activity refreshes the status. With
		// an empty order id nothing is sent and the button keeps no tag.
		if (!TextUtils.isEmpty(orderId)) {
			MyorderDetailParser parser;
			// MyOrdersActivity's static flag picks the group-buy detail query over the normal one.
			if (MyOrdersActivity.isGroupBuyOrder) {
				parser = new MyorderDetailParser(orderId, "TGORDER_INFO");
			} else {
				parser = new MyorderDetailParser(orderId, "ORDER_INFO");
			}
			// The reply goes to the back field, not the header's back button parameter.
			Network.httppost(this, parser, back);
		}
		super.onStart();
	}

	@Override
	protected void initialHeader(Button back, TextView title, Button right,
			Button right_2) {
		// Sets this screen's title and hides both right-hand header buttons; right_2 stays in the
		// layout as INVISIBLE while right is GONE.
		super.initialHeader(back, title, right, right_2);
		title.setText("订单详情");
		right.setVisibility(View.GONE);
		right_2.setVisibility(View.INVISIBLE);
		back.setBackgroundResource(R.drawable.icon_64_6);
	}
	 /**
	  * Fetches payment credentials for this order. On ret "1" it copies seller, partner, both
	  * keys, notify URL and amount into PartnerConfig's static fields and then calls pay(), which
	  * reads them. On ret "0" it only shows an unbound-account toast.
	  */
	 public void net(){
		dialog = showProgressDialog("正在初始化数据！");
    	// getOutTradeNo returns this static value, so the trade number in the signed request is
    	// this order's id.
    	PartnerConfig.ORDERID=orderId;//订单号用这个
		// The pay type follows ShoppingFragment.isGroupon, a different flag from the one onStart
		// uses for the detail query.
		if (ShoppingFragment.isGroupon) {
			buytype = "TGORDER_PAY";
		}else {
			buytype = "ORDER_PAY";
		}
		Update_pay_order_Parse parser = new Update_pay_order_Parse(
				getResources().getString(R.string.app_id), userId, orderId,
				buytype);
		Network.httppost(This, parser, new HttpResponse() {

			@Override
			public void comeback(BaseEntity response) {
				dialog.dismiss();
				if (response == null) {
					return;
				}
				UpdatePayOrderBean bean = (UpdatePayOrderBean) response;
				if (bean != null && bean.getRet() != null
						&& bean.getRet().equals("1")) {
					PartnerConfig.SELLER = bean.getAccount();
					PartnerConfig.PARTNER = bean.getParentId();
					PartnerConfig.RSA_PRIVATE = bean.getPrivatekey();
					PartnerConfig.RSA_ALIPAY_PUBLIC = bean.getPublickey();
					PartnerConfig.notify_url = bean.getNotifyurl();
					PartnerConfig.payMoney = bean.getPaymoney();
				

				pay();
				} else if (bean.getRet().equals("0")) {
						Toast.makeText(MyOrderDetailActivity.this, "支付宝未绑定",
								Toast.LENGTH_SHORT).show();
				}

			}

		});
    
    }
	
	 static String TAG = "AppDemo4";

	 /**
	  * Builds the quoted key=value string that gets signed, with values from PartnerConfig; e.g.
	  * partner "P" and seller "S" give partner="P"&seller="S"&out_trade_no="..." and so on through
	  * notify_url. Subject and body are fixed text, and total_fee comes from the server's
	  * paymoney.
	  */
	 String getOrderInfo() {
		String strOrderInfo = "partner=" + "\"" + PartnerConfig.PARTNER  + "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller=" + "\"" + PartnerConfig.SELLER  + "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" +"\"" +  getOutTradeNo() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" +  "升级VIP" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" +  "天天享受特价服务" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" +  PartnerConfig.payMoney + "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\"" +  PartnerConfig.notify_url + "\"";
		return strOrderInfo;
	}
	
	 String getOutTradeNo() {
		return PartnerConfig.ORDERID;
	}

	
	 /**
	  * Signs content with the server-supplied private key held in PartnerConfig.RSA_PRIVATE.
	  */
	 String sign(String signType, String content) {
		return Rsa.sign(content, PartnerConfig.RSA_PRIVATE);
	}

	
	 String getSignType() {
		return "sign_type=" + "\"" + "RSA" + "\"";
	}

	
	 String getCharset() {
		return "charset=" + "\"utf-8\"";
	}

	/**
	 * Needs the secure-pay client and non-empty partner and seller values. The payload is the
	 * order string plus the URL-encoded signature and the sign type. The client reports back to
	 * mHandler with what=1. Any exception while signing or starting the payment ends in a toast.
	 */
	public void pay() {
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(MyOrderDetailActivity.this);
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		if (!isMobile_spExist) {
			return;
		}

		if (checkInfo()) {

			try {
				// start pay for this order.
				String orderInfo = getOrderInfo();
				String signType = getSignType();
				String strsign = sign(signType, orderInfo);
				Debug.showlog("sign:-------" + strsign);
				// 仅需对sign 做URL编码
				strsign = URLEncoder.encode(strsign);
				String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&"
						+ getSignType();

				MobileSecurePayer msp = new MobileSecurePayer();

				// A true result only means the payment screen was launched; the outcome arrives
				// later as message 1.
				boolean bRet = msp.pay(info, mHandler, 1,
						MyOrderDetailActivity.this);

				if (bRet) {
					// show the progress bar to indicate that we have started
					// paying.
					closeProgress();
					mProgress = BaseHelper.showProgress(this, null, "正在支付",
							false, true);
					;
				}
			} catch (Exception ex) {
				Toast.makeText(MyOrderDetailActivity.this, "远程支付失败",
						Toast.LENGTH_SHORT).show();
			}
		}

		else {
			BaseHelper.showDialog(
					this,
					"提示",
					"缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。",
					R.drawable.infoicon);
		}

	}

	/**
	 * Returns false when partner or seller is null or empty, which sends pay() to its
	 * missing-configuration dialog.
	 */
	private boolean checkInfo() {
		String partner = PartnerConfig.PARTNER;
		String seller = PartnerConfig.SELLER;

		if (partner == null || partner.length() <= 0 || seller == null
				|| seller.length() <= 0)
			return false;

		return true;
	}

	/**
	 * Reads the client's result string. The text between "resultStatus={" and "};memo=" is the
	 * status: for "resultStatus={9000};memo={}" the start is 0+14 and the end is 18, giving
	 * "9000". If either marker is missing, substring throws and the raw result string is shown in
	 * the dialog instead.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {

				case 1: {
					// 关闭窗口
					closeProgress();
					BaseHelper.log(TAG, strRet);
					try {

						String tradeStatus = "resultStatus={";
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);

						ResultChecker resultChecker = new ResultChecker(strRet);
						// checkSign returning 1 means signature verification failed; no status is
						// acted on in that case.
						int retVal = resultChecker.checkSign();
						// 1 表示验签失败
						if (retVal == 1) {
							BaseHelper.showDialog(
									MyOrderDetailActivity.this,	
									"提示",
									getResources().getString(
											R.string.check_sign_failed),
									android.R.drawable.ic_dialog_alert);
						} else {
							// "9000" counts as success and closes the activity; any other status
							// shows a failure dialog with the code.
							if (tradeStatus.equals("9000")) {
							
								BaseHelper.showDialog(MyOrderDetailActivity.this, "提示",
										"支付成功。交易状态码：" + tradeStatus,
										R.drawable.infoicon);
								 for (int i=0;i<detailList.getGoods().size();i++) {
								 
								 };
								finish();
							
							} else {
								BaseHelper.showDialog(MyOrderDetailActivity.this, "提示",
										"支付失败。交易状态码:" + tradeStatus,
										R.drawable.infoicon);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper.showDialog(MyOrderDetailActivity.this, "提示", strRet,
								R.drawable.infoicon);
						
					}
				}
					break;

				}

				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public DialogInterface.OnCancelListener AlixOnCancelListener(Activity context) {
		return null;
	}

	/**
	 * Cancelling a dialog sends a back key to the activity; for this activity that runs onKeyDown
	 * and finishes it.
	 */
	public static class AlixOnCancelListener implements
			DialogInterface.OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {

			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);

		}
	}

	/**
	 * Swallows dismiss errors so a dialog whose window is already gone does not stop the caller.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back always finishes the activity; other keys return false without reaching the superclass
	 * handler.
	 */
	public boolean onKeyDown(int key, KeyEvent event) {
		 boolean ret = false;
		    if (key == KeyEvent.KEYCODE_BACK) {
		     finish();
		     ret = true;
		    }
		    return ret;
		   }


	/**
	 * 销毁时
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		// When no payment progress is showing, mProgress is null and the resulting exception is
		// caught and printed.
		try {
			mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
