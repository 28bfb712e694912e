/*
 * Shows one product's details, taken from the first entry of a serialized goods bean, and lets the
 * user pick a quantity, buy at once or add the item to a local cart store. onCreate restores the
 * bean and the shared app-info list from saved state, or takes the bean from the launching intent,
 * then binds the header views and gets the cart DAO and the "person_info" preferences. init and
 * Load, declared by the parent activity, bind the remaining views and fill them from the bean. The
 * quantity field is shared by every click path: plus and minus rewrite it, while buy and
 * add-to-cart parse it and check it against the stock count. A click counter switches the
 * description between plain text and HTML in a WebView.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.bean.GoodsInfoBean;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.shopping.bean.GoodsInfoImagBean;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.dradatro.shopping.db.ShoppingCarDBDao;
import com.dradatro.shopping.view.MyImagViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class ShopProductDetailActivity extends SectActivity implements
		OnClickListener {

	/**
	 * Filled through a custom dialog (see init) rather than typed; every click path parses its
	 * text as an integer.
	 */
	private TextView edit;// 手动填写
	/**
	 * Holds the trimmed quantity text read at the start of onClick; inside the buy case a local
	 * int of the same name shadows it.
	 */
	private String num;// 填写数量
	private ImageView img_add;
	private ImageView img_minus;
	private Button btn_pay;
	private Button btn_addcar;
	private TextView tv_price;// 商品价格
	private TextView tv_num;// 商品库存
	private TextView tv_content;// 商品描述
	private TextView shop_product_detail_tv_name;// 商品名字
	private TextView tv_pager;// 可购买数量
	private TextView tv_price_discount;// 市场价
	private LinearLayout lin_content_load;// 功能图
	private ImageView img_laod;// 展开图
	private InputMethodManager manager;// 键盘隐藏
	private GoodsInfoBean bean; // 商品详情数据
	private MyImagViewPager myImagViewPager1;
	/**
	 * Click counter for the description toggle: even values show the HTML, odd values show the
	 * plain text. It is never reset.
	 */
	private int i = 0;// 展开状态计数
	private ShoppingCarDBDao dao;
	private SharedPreferences sp;
	private RelativeLayout dd_deal_buy_info;
	private TextView tv_dd_salecount;
	private TextView tv_dd_area;
	private TextView tv_dd_countdown;
	private WebView web_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the intent, so a recreated activity keeps its bean; from here on
		// bean must be non-null because it is dereferenced below without a check.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			bean = (GoodsInfoBean) savedInstanceState.getSerializable("bean");
		} else {
			bean = (GoodsInfoBean) getIntent().getSerializableExtra("bean");
		}
		setContentView(R.layout.shop_product_detail_layout);
		shop_product_detail_tv_name =  (TextView) findViewById(R.id.shop_product_detail_tv_name);
		dd_deal_buy_info = (RelativeLayout) findViewById(R.id.dd_deal_buy_info);
		// The buy-info block depends on a static flag in ShoppingFragment, not on this bean.
		if (ShoppingFragment.isGroupon) {
			dd_deal_buy_info.setVisibility(View.VISIBLE);
		}else {
			dd_deal_buy_info.setVisibility(View.GONE);
		}
		tv_dd_salecount = (TextView) findViewById(R.id.dd_salecount);
		tv_dd_area = (TextView) findViewById(R.id.dd_area);
		tv_dd_countdown=(TextView) findViewById(R.id.dd_countdown);
		// Only the first goods entry is used; with a null or empty list these views keep their
		// layout defaults.
		if (bean.getGoodsInfo_list() != null
				&& bean.getGoodsInfo_list().size() > 0) {
			shop_product_detail_tv_name.setText(bean.getGoodsInfo_list().get(0).getGoodsName());
			tv_dd_salecount.setText(bean.getGoodsInfo_list().get(0).getPersonTime()+"人");
			tv_dd_area.setText(bean.getGoodsInfo_list().get(0).getShopLocation());
			tv_dd_countdown.setText("还剩"+bean.getGoodsInfo_list().get(0).getRemainingTime()+"天");
		}

		// The DAO and preferences are used only by add-to-cart, where the user id defaults to "0".
		dao = MyApp.getDao(this);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);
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
		// The static list is saved with the bean so both come back together in onCreate.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("bean", bean);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down on the activity hides the soft keyboard, but only when a focused view has a
		// window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
	

	@Override
	public void init() {
		super.init();
		edit = (TextView) findViewById(R.id.shop_product_detail_et_num);
		myImagViewPager1 = (MyImagViewPager) findViewById(R.id.myImagViewPager1);

		/**
		 * 动态设置轮播图宽高
		 */
		int width = Info.widthPixels; // 屏幕的宽度
		// Banner height is width / 1.6, e.g. 1080 px wide gives 675 px high.
		int height = (int) (width / 1.6);
		// A null image list leaves the pager without data, but it is still sized below.
		if (bean.getImgurl_List() != null)
			myImagViewPager1.setDatas(bean.getImgurl_List());
		LayoutParams p = new RelativeLayout.LayoutParams(width, height);
		myImagViewPager1.setLayoutParams(p);

		edit.clearFocus();
		img_add = (ImageView) findViewById(R.id.shop_product_detail_img_add);
		img_minus = (ImageView) findViewById(R.id.shop_product_detail_img_minus);
		btn_pay = (Button) findViewById(R.id.shop_product_detail_btn_pay);
		btn_addcar = (Button) findViewById(R.id.shop_product_detail_btn_addcar);
		tv_price = (TextView) findViewById(R.id.shop_product_detail_tv_price);
		tv_num = (TextView) findViewById(R.id.shop_product_detail_tv_num);
		tv_content = (TextView) findViewById(R.id.shop_product_detail_tv_content);
		tv_pager = (TextView) findViewById(R.id.shop_product_detail_tv_pager);
		tv_price_discount = (TextView) findViewById(R.id.shop_product_detail_tv_price_discount);
		lin_content_load = (LinearLayout) findViewById(R.id.shop_product_detail_liner_load);
		img_laod = (ImageView) findViewById(R.id.shop_product_detail_img_laod);
		web_content=(WebView) findViewById(R.id.shopping_product_detail_web_content);

		img_add.setOnClickListener(this);
		img_minus.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		btn_addcar.setOnClickListener(this);
		// Description clicks go to onClick, which parses the quantity first: an invalid quantity
		// shows the pick-at-least-one toast, a valid one matches no case.
		tv_content.setOnClickListener(this);
		/**
		 * 自定义键盘监听
		 */
		 edit.setOnClickListener(new OnClickListener() {
		
		 @Override
		 public void onClick(View v) {
		 UtilsTool.showMyDialog(ShopProductDetailActivity.this, edit)
		 .show();
		
		 }
		 });
	}

	@Override
	public void Load() {
		super.Load();

		ImageAdapter adapter = new ImageAdapter(this);

		List<GoodsInfoImagBean> list = bean.getImgurl_List();
		/**
		 * 商品信息详情
		 */
		if (bean.getGoodsInfo_list() != null
				&& bean.getGoodsInfo_list().size() > 0) {
			// split takes a regex, so the dot is escaped to split on a literal dot.
			String[] price = bean.getGoodsInfo_list().get(0).getPrice()
					.split("\\.");

			String price_discout = bean.getGoodsInfo_list().get(0)
					.getMarketPrice();
			String newStr;// 保两位
			
			// Keeps at most two fraction digits by cutting, not rounding: "12.345" gives "12.34",
			// "12.5" stays "12.5", "12" stays "12".
			if (price.length == 2 && price[1] != null) {
				newStr = price[0] + "." + price[1].substring(0, Math.min(2, price[1].length()));
			} else {
				newStr = price[0];
			}

			final String content = bean.getGoodsInfo_list().get(0).getContent();
			final String des_content = bean.getGoodsInfo_list().get(0).getDesc();

			// The toggle and the plain-text description are set only when HTML content exists;
			// otherwise the description view keeps its layout text.
			if (content != null && content.length() > 0) {
				tv_content.setText(des_content);
				lin_content_load.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// First click (i = 0) loads the HTML and shows the WebView; the second
						// hides it and shows the text again; each later even click reloads the
						// HTML.
						switch (i % 2) {
						case 0:
							web_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
							img_laod.setBackgroundResource(R.drawable.index_icon3);
							tv_content.setVisibility(View.GONE);
							web_content.setVisibility(View.VISIBLE);
							break;
						case 1:
							web_content.setVisibility(View.GONE);
							tv_content.setVisibility(View.VISIBLE);
							img_laod.setBackgroundResource(R.drawable.index_icon4);
							tv_content.setText(des_content);
							break;
						}
						i++;
					}
				});
			}
			tv_price.setText("￥" + newStr);
			tv_num.setText(bean.getGoodsInfo_list().get(0).getNumber() + "件");
			// setFlags replaces the paint's flags, so anti-aliasing is set again beside the
			// strike-through.
			tv_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			if (price_discout != null && TextUtils.isEmpty("")) {
				 tv_price_discount.setText(price_discout);
			} else {
				tv_price_discount.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Parsing happens before the switch, so an empty or non-numeric quantity shows a toast and
		// no button acts.
		num = edit.getText().toString().trim();
		int p;
		try {
			p = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "亲！请至少选择一件!", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (v.getId()) {
		case R.id.shop_product_detail_img_add:
			// Only a positive quantity is incremented; 0 or a negative value is written back
			// unchanged.
			if (p > 0) {
				p++;
			}
			edit.setText(p + "");
			break;
		case R.id.shop_product_detail_img_minus:
			// Minus stops at 1: 2 becomes 1, 1 stays 1.
			if (p >= 2) {
				p--;
			}
			edit.setText(p + "");
			break;
		/**
		 * 立即购买
		 */
		case R.id.shop_product_detail_btn_pay:
			Double sum = 0.0;
			// Stock comes from a string field; a non-numeric stock value would throw here.
			int count = Integer.parseInt(edit.getText().toString());
			int num = Integer.parseInt(bean.getGoodsInfo_list().get(0)
					.getNumber());
			// A quantity above stock shows the out-of-stock toast and opens nothing.
			if (count <= num) {
				if (!TextUtils.isEmpty(edit.getText().toString())
						&& !TextUtils.isEmpty(bean.getGoodsInfo_list()
								.get(0).getPrice())) {
					// Total is quantity times unit price as doubles, e.g. 2 × "10.5" = 21.0, sent
					// as the string "21.0".
					sum = Double.parseDouble(edit.getText().toString())
							* Double.parseDouble(bean.getGoodsInfo_list()
									.get(0).getPrice());
				}

				Intent it = new Intent(this, AccountCenterActivity.class);
				// sum + "" is never empty, so the extra is always added.
				if (!TextUtils.isEmpty(sum + "")) {
					it.putExtra("sum", sum + "");
				}
				// The checkout screen receives a one-item list with count, unit price, goods id
				// and name, built without touching the cart store.
				List<ShoppingCarGood> list = new ArrayList<ShoppingCarGood>();
				ShoppingCarGood good = new ShoppingCarGood();
				good.setCount(Integer.parseInt(edit.getText().toString()));
				good.setMoney(bean.getGoodsInfo_list().get(0).getPrice());
				good.setShopping_id(bean.getGoodsInfo_list().get(0)
						.getGoodsId());
				good.setTitle(bean.getGoodsInfo_list().get(0)
						.getGoodsName());
				list.add(good);
				it.putExtra("list", (Serializable) list);
				startActivity(it);
			} else {
				Toast.makeText(ShopProductDetailActivity.this, "亲,库存中没有这么多", Toast.LENGTH_SHORT).show();
			}

			break;
		/**
		 * 加入购物车
		 */
		case R.id.shop_product_detail_btn_addcar:
			// Saving needs both conditions: the DAO finds no row for this goods id and user id,
			// and quantity ≤ stock. Stock is checked before duplicates, so a too-large quantity on
			// an existing cart item reports stock.
			if (bean != null) {
				String str = edit.getText().toString();
				if (!TextUtils.isEmpty(str)) {
					int s = Integer.parseInt(str);
					if (!dao.find(bean.getGoodsInfo_list().get(0)
							.getGoodsId(), sp.getString("userId", "0"))
							&& s <= Integer.parseInt(bean.getGoodsInfo_list()
									.get(0).getNumber())) {
						String number = edit.getText().toString();
						if (!TextUtils.isEmpty(number)) {
							int edit_num = Integer.parseInt(number);
							int num_total = Integer.parseInt(bean
									.getGoodsInfo_list().get(0)
									.getNumber());

							// Stores id, title image, name, unit price, chosen quantity and the
							// stock total under the current user id.
							dao.save(bean.getGoodsInfo_list().get(0)
									.getGoodsId(), bean
									.getGoodsInfo_list().get(0)
									.getTitleImg(), bean
									.getGoodsInfo_list().get(0)
									.getGoodsName(), bean
									.getGoodsInfo_list().get(0)
									.getPrice(), edit_num, num_total,
									sp.getString("userId", "0"));
							Toast.makeText(
									ShopProductDetailActivity.this,
									"成功加入购物车", Toast.LENGTH_SHORT).show();
						}
					} else if (s > Integer.parseInt(bean.getGoodsInfo_list()
							.get(0).getNumber())) {
						Toast.makeText(ShopProductDetailActivity.this,
								"亲,库存中没有这么多", Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(ShopProductDetailActivity.this,
								"购物车已存在", Toast.LENGTH_SHORT).show();
					}

				}
			}

			break;
		}
	}

	/**
	 * Builds gallery rows from the static Info.img_url list, not from this activity's bean.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return Info.img_url == null ? 0 : Info.img_url.size();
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
			// A new row is inflated on each call; convertView is not reused.
			View view = View.inflate(ShopProductDetailActivity.this,
					R.layout.product_gallery, null);

			// 获取当前要显示的组件
			ImageView img = (ImageView) view.findViewById(R.id.gallery);
			/**
			 * 动态设置ImageView宽高
			 */
			int width1 = Info.widthPixels - 40;
			 // Sizes default to 1 when parsing fails; if the height parses but the width fails,
			 // the parsed height is kept with width 1.
			 int h = 1;
			 int w = 1;
			 try {
				 h = Integer.parseInt(Info.img_url.get(position).getImgHeight());
				 w = Integer.parseInt(Info.img_url.get(position).getImgWidth());
			 } catch (NumberFormatException e) {
				 Toast.makeText(context, "图片尺寸没有啊！", Toast.LENGTH_SHORT).show();
			 }
			
			 // Scales the image to the screen width minus 40 px, e.g. 1080 px screen, 800×600
			 // image: 1040 / 800 = 1.3, so height 780.
			 double i = (width1 * 1.0) / (w * 1.0);
			 int height = (int) (h * i);
			
			 Debug.showlog(height + "-----" + i + "---------" + width1);

			 img.setScaleType(ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					width1, height);
			 img.setLayoutParams(layoutParams);
			// 获取当前要显示的数据

			UtilsTool.imageload(context, img,Info.img_url.get(position).getImage());
			
			
			return view;
		}
	}
}
