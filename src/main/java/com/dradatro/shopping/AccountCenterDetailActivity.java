/*
 * Shows a checkout screen that lists the cart goods passed in the intent under the order total,
 * then submits the order to the server with one of two pay types. The total, remark and count come
 * from intent extras and are kept across recreation in the saved-instance bundle, together with
 * the shared app info list. A successful type "1" reply copies the seller, partner, keys, order
 * id, notify URL and amount into PartnerConfig's static fields. pay() later reads those fields to
 * build and sign the payment request, and the payment result comes back to mHandler as message 1.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.bean.GoodOrderBean;
import com.dradatro.shopping.bean.OrderMsgBean;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.dradatro.shopping.bean.UpdatePayBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.Update_pay_Parse;
import com.dradatro.shopping.pay.BaseHelper;
import com.dradatro.shopping.pay.MobileSecurePayHelper;
import com.dradatro.shopping.pay.MobileSecurePayer;
import com.dradatro.shopping.pay.PartnerConfig;
import com.dradatro.shopping.pay.ResultChecker;
import com.dradatro.shopping.pay.Rsa;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AccountCenterDetailActivity extends SectActivity {

	/**
	 * Hosts the header view, one row per cart item and the footer that holds the two order
	 * buttons.
	 */
	private ListView account_center_detail_lv;

	/**
	 * Cart items from the "list" intent extra; ImageAdapter and net() both read it, so it must be
	 * non-null before either runs.
	 */
	private List<ShoppingCarGood> accountCenter;
	private TextView buy_car_detail_money_tv, buy_car_detail_sum_money_tv,
			 buy_car_detail_sum_should_pay_money;
	/**
	 * The "person_info" preferences, which hold the contact fields and also the isLogin flag and
	 * the userId sent with an order.
	 */
	private SharedPreferences sp;

	/**
	 * Contact details read once in init(); each is an empty string when it was never saved.
	 */
	private String str_buy_car_person_et, str_buy_car_address_et,
			str_buy_car_code_et, str_buy_car_phone_et;
	private View header, footer;
	private SharedPreferences login;
	private ProgressDialog dialog;
	/**
	 * Strings from the intent or the restored bundle; sum is both displayed as the total and sent
	 * to the server.
	 */
	private String sum, count;
	private String remark;
	/**
	 * Footer buttons; each is greyed and disabled when tapped, and re-enabled only when the server
	 * reports a failed order.
	 */
	private TextView tv_create_order, tv_pay;
	/**
	 * JSON text of the id and quantity list built in net().
	 */
	private String mgoods;
	private AppColorBean mAppColorBean;
	/**
	 * Payment progress dialog, or null when none is showing; closeProgress() dismisses it and
	 * resets it to null.
	 */
	private ProgressDialog mProgress = null;

	
	/**
	 * Receives the payment result; for what 1, msg.obj carries the raw result string.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1:
					closeProgress();
					try {

						// Cuts the status out from between "resultStatus={" and "};memo=": for
						// "resultStatus={9000};memo=…" the start is 0 + 14 and the end is 18,
						// giving "9000". If either marker is missing, substring throws and the
						// catch shows the raw string instead.
						String tradeStatus = "resultStatus={";
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);

						ResultChecker resultChecker = new ResultChecker(strRet);
						// A checkSign result of 1 is reported as a signature failure; any other
						// value goes on to the status check.
						int retVal = resultChecker.checkSign();
						if (retVal == 1) {
							BaseHelper.showDialog(AccountCenterDetailActivity.this, "提示",
									getResources().getString(R.string.check_sign_failed),
									android.R.drawable.ic_dialog_alert);
						} else {
							// Only status "9000" counts as success, and only that case closes this
							// screen.
							if (tradeStatus.equals("9000")) {
								BaseHelper.showDialog(AccountCenterDetailActivity.this, "提示",
										"支付成功。交易状态码：" + tradeStatus, R.drawable.infoicon);
								
								AccountCenterDetailActivity.this.finish();
							} else {
								BaseHelper.showDialog(AccountCenterDetailActivity.this, "提示",
										"支付失败。交易状态码:" + tradeStatus, R.drawable.infoicon);

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper.showDialog(AccountCenterDetailActivity.this, "提示", strRet,
								R.drawable.infoicon);
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// On recreation the values come from the bundle instead of the intent; the keys must match
		// those written in onSaveInstanceState.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");

			sum = savedInstanceState.getString("sum");
			remark = savedInstanceState.getString("Remark");

			count = savedInstanceState.getString("count");

		} else {
			sum = getIntent().getStringExtra("sum");
			remark = getIntent().getStringExtra("Remark");

			count = getIntent().getStringExtra("count");
		}
		setContentView(R.layout.account_center_detail);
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
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The shared app info list is saved as well, because init() reads it and needs it after
		// the process is recreated.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);

		outState.putString("sum", sum);
		outState.putString("Remark", remark);

		outState.putString("count", count);

	}

	@Override
	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	public void init() {
		super.init();

		// Requires Info.mLeftAppInfoList to be set; after a recreation it is restored in onCreate.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		account_center_detail_lv = (ListView) findViewById(R.id.account_center_detail_lv);

		accountCenter = null;
		// The item list is always re-read from the intent, not from the saved bundle.
		accountCenter = (List<ShoppingCarGood>) getIntent().getSerializableExtra("list");

		sp = getSharedPreferences("person_info",
				Context.MODE_PRIVATE);
		str_buy_car_person_et = sp.getString("person", "");
		str_buy_car_address_et = sp.getString("address", "");
		str_buy_car_code_et = sp.getString("code", "");
		str_buy_car_phone_et = sp.getString("phone", "");

		header = View.inflate(this, R.layout.account_center_detail_header, null);
		footer = View.inflate(this, R.layout.account_center_detail_last_item, null);
		buy_car_detail_sum_money_tv = (TextView) findViewById(R.id.buy_car_detail_sum_money_tv);
		buy_car_detail_sum_should_pay_money = (TextView) findViewById(R.id.buy_car_detail_sum_should_pay_money);
		tv_create_order = (TextView) footer.findViewById(R.id.buy_car_detail_tv_create_order);
		tv_pay = (TextView) footer.findViewById(R.id.buy_car_detail_tv_pay);

		// Header and footer are added before setAdapter, which older platform versions require.
		account_center_detail_lv.addHeaderView(header);
		account_center_detail_lv.addFooterView(footer);
		account_center_detail_lv.setAdapter(new ImageAdapter());
		// These locals look up the same view ids as the fields assigned just above.
		TextView buy_car_detail_sum_money_tv = (TextView) findViewById(R.id.buy_car_detail_sum_money_tv);
		TextView buy_car_detail_sum_should_pay_money = (TextView) findViewById(R.id.buy_car_detail_sum_should_pay_money);

		login = getSharedPreferences("login",
				Context.MODE_PRIVATE);

		// Both totals show the same sum; nothing is added to or subtracted from it.
		buy_car_detail_sum_money_tv.setText("" + sum);
		buy_car_detail_sum_should_pay_money.setText("" + sum);


	}

	@Override
	public void initListener() {
		super.initListener();

		// Requests pay type "1"; disabling the button blocks repeat submissions while the request
		// is in flight.
		tv_create_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isLogin()) {
					net("1");
					tv_create_order.setBackgroundColor(Color.parseColor("#808080"));
					tv_create_order.setEnabled(false);
				} else {
					showLoginTipDialog();
				}
			}
		});
		// Same flow as the create-order button, but requests pay type "2".
		tv_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					net("2");
					tv_pay.setBackgroundColor(Color.parseColor("#808080"));
					tv_pay.setEnabled(false);
				} else {
					showLoginTipDialog();
				}
			}
		});

	}

	@Override
	public void Load() {
		super.Load();
	}

	@Override
	protected void initialHeader(Button back, TextView title, Button right, Button right_2) {
		super.initialHeader(back, title, right, right_2);
		title.setText("结算中心");
		right.setText("立即支付");

		back.setBackgroundResource(R.drawable.icon_64_6);
		right.setVisibility(View.INVISIBLE);
		// Probes for the secure pay service as soon as the header is built; pay() probes again
		// before paying.
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		mspHelper.detectMobile_sp();

	}
	/**
	 * The positive button checks the login state again and opens LoginActivity only if the user is
	 * still not logged in.
	 */
	public void showLoginTipDialog()
	{
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin).setPositiveButton(R.string.login,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									if(!isLogin())
									{dialog.cancel();login();}
								}
							}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	private void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Reads the flag from the "person_info" preferences, defaulting to false.
	 */
	public boolean isLogin() {
		boolean user = sp.getBoolean("isLogin", false);
		return user;

	}

	/**
	 * Converts each cart item to its shopping id and its count as a string, serializes the list
	 * and posts it with the order details; payType "1" and "2" expect different reply types.
	 */
	public void net(final String payType) {
		dialog = showProgressDialog("正在初始化数据！");
		List<GoodOrderBean> list = new ArrayList<GoodOrderBean>();
		for (int i = 0; i < accountCenter.size(); i++) {
			GoodOrderBean bean = new GoodOrderBean();
			bean.setId(accountCenter.get(i).getShopping_id());
			bean.setNum("" + accountCenter.get(i).getCount());
			list.add(bean);
		}

		// The true flag turns on fastjson's pretty formatting of the output.
		mgoods = JSON.toJSONString(list, true);
		String userId = sp.getString("userId", "");

		// The app id comes from the entry at index 1 of the shared list, so that list needs at
		// least two entries.
		Update_pay_Parse parser = new Update_pay_Parse(((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(1))
				.getAppId(), payType, sum, userId, str_buy_car_address_et, str_buy_car_person_et,
				str_buy_car_phone_et, str_buy_car_person_et, mgoods, remark);
		Network.httppost(This, parser, new HttpResponse() {

			@Override
			public void comeback(BaseEntity response) {
				// The progress dialog closes before the reply is checked; a null response leads to
				// no further action.
				dialog.dismiss();
				if (response != null) {

					// A type "1" reply is cast to UpdatePayBean, and a ret of "1" means the order
					// was created.
					if (payType.equalsIgnoreCase("1")) {
						UpdatePayBean bean = (UpdatePayBean) response;

						if (bean != null && bean.getRet() != null && bean.getRet().equals("1")) {

							// These static fields are shared process-wide; getOrderInfo, sign and
							// checkInfo read them when a payment is started.
							PartnerConfig.SELLER = bean.getAccount();
							PartnerConfig.PARTNER = bean.getPartenerid();
							PartnerConfig.RSA_PRIVATE = bean.getPrivatekey();
							PartnerConfig.RSA_ALIPAY_PUBLIC = bean.getPublickey();
							PartnerConfig.ORDERID = bean.getOrderid();
							PartnerConfig.notify_url = bean.getNotifUrl();
							PartnerConfig.payMoney = bean.getPaymoney();

							Intent intent = new Intent(AccountCenterDetailActivity.this,
									MyOrdersActivity.class);
							startActivity(intent);
							Toast.makeText(AccountCenterDetailActivity.this, "亲！订单已创建,请支付！",
									Toast.LENGTH_SHORT).show();
						} else {
							tv_create_order.setBackgroundResource(R.drawable.add_to_car_button_normal);
							tv_create_order.setEnabled(true);
							Toast.makeText(AccountCenterDetailActivity.this,
									"亲！,订单创建失败,请重新创建！", Toast.LENGTH_SHORT).show();
						}

					} else {
						// A type "2" reply is cast to OrderMsgBean and judged by the same ret
						// value "1".
						OrderMsgBean bean = (OrderMsgBean) response;

						if (bean.getRet() != null && bean.getRet().equalsIgnoreCase("1")) {
							Toast.makeText(AccountCenterDetailActivity.this, "亲！订单已创建,请等待收货！",
									Toast.LENGTH_SHORT).show();
						} else {
							tv_pay.setBackgroundResource(R.drawable.add_to_car_button_normal);
							tv_pay.setEnabled(true);
							Toast.makeText(AccountCenterDetailActivity.this, "亲！,订单创建失败,请重新创建！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

		});

	}

	/**
	 * Joins key="value" pairs with &, e.g. partner="P"&seller="S"&out_trade_no="ID"&…; subject and
	 * body are fixed text, while the fee and notify URL come from the last server reply.
	 */
	String getOrderInfo() {
		// 合作者身份ID
		String strOrderInfo = "partner=" + "\"" + PartnerConfig.PARTNER + "\"";
		strOrderInfo += "&";
		// 卖家支付宝账号
		strOrderInfo += "seller=" + "\"" + PartnerConfig.SELLER + "\"";
		strOrderInfo += "&";
		// 商户网站唯一订单号
		strOrderInfo += "out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		strOrderInfo += "&";
		// 商品名称
		strOrderInfo += "subject=" + "\"" + "升级VIP" + "\"";
		strOrderInfo += "&";

		strOrderInfo += "Remark=" + "\"" + remark + "\"";
		strOrderInfo += "&";
		// 商品详情
		strOrderInfo += "body=" + "\"" + "天天享受特价服务" + "\"";
		strOrderInfo += "&";
		// 商品金额
		strOrderInfo += "total_fee=" + "\"" + PartnerConfig.payMoney + "\"";
		strOrderInfo += "&";

		// 服务器异步通知页面路径
		strOrderInfo += "notify_url=" + "\"" + PartnerConfig.notify_url + "\"";

		return strOrderInfo;
	}

	@SuppressLint("SimpleDateFormat")
	String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String strKey = format.format(date);

		Random r = new Random();
		String tradeNo = (strKey + r.nextInt()).substring(0, 15);

		return PartnerConfig.ORDERID;

	}

	/**
	 * Signs the content with the RSA private key delivered in the server reply.
	 */
	String sign(String signType, String content) {
		return Rsa.sign(content, PartnerConfig.RSA_PRIVATE);
	}

	String getSignType() {
		return "sign_type=" + "\"" + "RSA" + "\"";
	}

	String getCharset() {
		return "charset=\"utf-8\"";
	}

	/**
	 * Stops early if the pay service is absent or partner/seller are empty. Otherwise it signs the
	 * order info, appends the sign and sign type, and hands the result to MobileSecurePayer. Any
	 * exception becomes a short failure toast.
	 */
	public void pay() {// 检测安全支付服务是否安装
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		if (!isMobile_spExist)
			return;
		if (!checkInfo()) {
			BaseHelper.showDialog(this, "提示", "缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。",
					R.drawable.infoicon);
			return;
		}

		try {
			// start pay for this order.
			String orderInfo = getOrderInfo();

			String signType = getSignType();
			String strsign = sign(signType, orderInfo);
			Debug.showlog("sign:-------" + strsign);
			// The signature is URL-encoded before it is placed inside the quoted sign field.
			strsign = URLEncoder.encode(strsign);
			// 对签名URLEncoder.encode编码后的签名
			String info = orderInfo + "&sign=" + "\"" + strsign + "\"&" + getSignType();

			// start the pay.
			MobileSecurePayer msp = new MobileSecurePayer();
			// The 1 passed here is the message what that mHandler handles.
			boolean bRet = msp.pay(info, mHandler, 1, this);

			if (bRet) {
				// show the progress bar
				closeProgress();
				mProgress = BaseHelper.showProgress(this, null, "正在支付", false, true);

			}

		}

		catch (Exception ex) {
			Toast.makeText(this, "远程支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * check whether partner and seller are configured.
	 */
	private boolean checkInfo() {
		String partner = PartnerConfig.PARTNER;
		String seller = PartnerConfig.SELLER;
		if ((partner == null || partner.length() <= 0) || (seller == null || seller.length() <= 0))
			return false;

		return true;
	}

	public DialogInterface.OnCancelListener AlixOnCancelListener(Activity context) {
		return null;
	}

	/**
	 * closes the given activity through its back key handling on cancel.
	 */
	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			// Passes a null event; this activity's onKeyDown ignores the event and finishes on the
			// back key.
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	/**
	 * Safe to call repeatedly, since it does nothing once mProgress is null.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen; any other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The catch also covers the case where no progress dialog was ever created.
		try {
			mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// **********************************************************************************
	/**
	 * 购物车数据适配器
	 * 
	 * 
	 * */
	class Holder {
		TextView buy_car_detail_money_tv;
		TextView buy_car_code_et;
		TextView buy_car_good_detail;

	}

	/**
	 * Each row maps to accountCenter by position; getItem returns the position itself, not the
	 * item.
	 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return accountCenter.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Scratch value that each getView call overwrites before using it.
		 */
		private String newStr;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated and given its Holder only when no recycled view is available.
			if (convertView == null) {
				convertView = View.inflate(AccountCenterDetailActivity.this,
						R.layout.account_center_detail_lv_item, null);
				Holder holder = new Holder();
				holder.buy_car_good_detail = (TextView) convertView
						.findViewById(R.id.buy_car_good_detail);
				holder.buy_car_detail_money_tv = (TextView) convertView
						.findViewById(R.id.buy_car_detail_money_tv);
				holder.buy_car_code_et = (TextView) convertView.findViewById(R.id.buy_car_code_et);
				convertView.setTag(holder);
			}
			Holder holder = (Holder) convertView.getTag();
			holder.buy_car_good_detail.setText(accountCenter.get(position).getTitle());
			holder.buy_car_code_et.setText("" + accountCenter.get(position).getCount());

			// keep at most two decimal places
			String[] str = accountCenter.get(position).getMoney().split("\\.");
			if (str.length == 2) {
				if (str[1] != null) {
					newStr = str[0] + "." + str[1].substring(0, Math.min(2, str[1].length()));
				} else {
					newStr = str[0];
				}
			} else {
				newStr = str[0];
			}

			holder.buy_car_detail_money_tv.setText("￥" + newStr);

			return convertView;
		}
	}

}
