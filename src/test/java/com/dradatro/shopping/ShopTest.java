/*
 * End-to-end Robolectric tests of the shop (MD007) and group-buy (MD010) modules: listing, detail,
 * cart, checkout, orders and payment, each against a StubServer whose JSON a test may edit through
 * start(change). start must run first in each test, because it sets server and main, which every
 * helper uses. Helpers chain into paths: module opens a left menu entry, goods picks a class,
 * detail opens a goods detail through MainActivityGroupActivity and sets group, cart and checkout
 * go on to the order form, and address fills and saves it. Views are found by their text (find,
 * Start.text), then row or click climbs to the list row that holds them.
 * MobileSecurePayer.answerPaid is a static that one test sets, so tearDown resets it.
 */
package com.dradatro.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.Start;
import com.dradatro.app.advancedA71021.libs.PLA_AdapterView;
import com.dradatro.shopping.pay.MobileSecurePayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Shop (MD007) and group-buy (MD010) from the launcher: goods, detail, cart, checkout, my orders, pay. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private StubServer server;
	private Activity main;
	/**
	 * Set by detail(Intent); the cart button img_right is clicked on it, so it is only usable
	 * after a detail has been opened.
	 */
	private MainActivityGroupActivity group;

	private void start() throws Exception {
		start(app -> {
		});
	}

	private void start(Consumer<JSONObject> change) throws Exception {
		server = Start.server(change);
		main = Start.launch();
	}

	@After
	public void tearDown() {
		// Resetting the static keeps a "paid" answer from leaking into the next test.
		MobileSecurePayer.answerPaid = false;
		server.stop();
	}

	// ---- the jobs

	@Test
	public void classGoodsAreListed() throws Exception {
		start();
		View center = goods("手机", "星辰 S1 手机");
		assertNotNull(Start.text(center, "￥999.00"));
		// The first page shows 10 goods; moreGoodsLoadByPageUntilAllAreShown loads the remaining
		// 2.
		assertEquals(10, rows(center));
	}

	@Test
	public void groupBuyGoodsAndDetail() throws Exception {
		start();
		View center = module("团购", "美食");
		click(Start.text(center, "美食"));
		assertTrue(Start.until(() -> Start.text(center, "双人火锅套餐") != null));
		ShopProductDetailActivity detail = detail(center, "双人火锅套餐");
		assertEquals("双人火锅套餐", text(detail, R.id.shop_product_detail_tv_name));
		assertTrue(detail.findViewById(R.id.dd_deal_buy_info).isShown());
		assertEquals("356人", text(detail, R.id.dd_salecount));
	}

	@Test
	public void goodsDetailAddsToCart() throws Exception {
		start();
		ShopProductDetailActivity detail = detail(goods("手机", "星辰 S1 手机"), "星辰 S1 手机");
		assertEquals("￥999.00", text(detail, R.id.shop_product_detail_tv_price));
		// The stock shown in the detail is 20 pieces.
		assertEquals("20件", text(detail, R.id.shop_product_detail_tv_num));
		detail.findViewById(R.id.shop_product_detail_btn_addcar).performClick();
		assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
		group.findViewById(R.id.img_right).performClick();
		Shopping_Buy_Car car = Start.open(Start.next(group));
		assertNotNull(find(car, "星辰 S1 手机"));
		assertEquals("￥999.00", text(car, R.id.all_money));
	}

	@Test
	public void cartQuantityWithinStockAndDelete() throws Exception {
		start();
		View center = goods("电脑", "游戏笔记本 15寸");
		// the row's own "add to cart" (stock 5)
		row(Start.text(center, "游戏笔记本 15寸")).findViewById(R.id.main_item_img_shop).performClick();
		assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
		Shopping_Buy_Car car = userMenu("购物车");
		View row = row(find(car, "游戏笔记本 15寸"));
		// The quantity starts at 1: four clicks reach the stock of 5, and the fifth is refused
		// with a toast. The total 34999.50 is 5 × 6999.90.
		for (int i = 0; i < 5; i++)
			row.findViewById(R.id.shop_car_img_add).performClick();
		assertEquals("亲,库存中没有这么多商品", ShadowToast.getTextOfLatestToast());
		assertEquals("5", ((TextView) row.findViewById(R.id.shop_car_num)).getText().toString());
		assertEquals("￥34999.50", text(car, R.id.all_money));
		car.finish();
		// Reopening the cart shows the quantity of 5 was stored, not only displayed.
		car = userMenu("购物车"); // the count was stored
		assertEquals("5", ((TextView) row(find(car, "游戏笔记本 15寸")).findViewById(R.id.shop_car_num)).getText().toString());
		// img_right_2 deletes the selected goods; afterwards the list is empty and the total reads
		// "0".
		car.findViewById(R.id.img_right_2).performClick();
		assertEquals(0, ((ListView) car.findViewById(R.id.lv_buy_car)).getCount());
		assertEquals("0", text(car, R.id.all_money));
	}

	@Test
	public void checkoutCashOnDeliveryShowsInMyOrders() throws Exception {
		start();
		Start.logIn(main);
		AccountCenterActivity account = checkout("星辰 S1 手机");
		account.findViewById(R.id.account_center_commit).performClick();
		// Committing before any address is entered is refused.
		assertEquals("请输入用户资料", ShadowToast.getTextOfLatestToast());
		address(account, "张三", "科华北路1号", "610041", "13800000001");
		account.findViewById(R.id.account_center_commit).performClick();
		AccountCenterDetailActivity confirm = Start.open(Start.next(account));
		// The pay button here creates a cash-on-delivery order; with orders 1001 and 1002 already
		// in the data, the new one is 1003.
		confirm.findViewById(R.id.buy_car_detail_tv_pay).performClick();
		assertTrue(Start.until(() -> "亲！订单已创建,请等待收货！".equals(ShadowToast.getTextOfLatestToast())));

		MyOrdersActivity orders = myOrders("订单编号:1003");
		View row = row(find(orders, "星辰 S1 手机"));
		assertEquals("货到付款", ((TextView) row.findViewById(R.id.order_pay)).getText().toString());
		click(row);
		MyOrderDetailActivity detail = Start.open(Start.next(orders));
		assertTrue(Start.until(() -> find(detail, "收  货  人:   张三") != null));
		assertNotNull(find(detail, "收货地址:   科华北路1号"));
		// The goods rows of the order detail appear only after a later layout pass, hence the
		// wait.
		assertTrue(Start.until(() -> find(detail, "星辰 S1 手机") != null)); // the goods rows are laid out later
	}

	@Test
	public void confirmReceiptCompletesTheOrder() throws Exception {
		start();
		Start.logIn(main);
		MyOrdersActivity orders = myOrders("订单编号:1001");
		TextView state = row(find(orders, "订单编号:1001")).findViewById(R.id.order_pay);
		assertEquals("确认收货", state.getText().toString());
		state.performClick();
		// The confirm click changes the row to completed; reopening My Orders shows the change was
		// kept by the server.
		assertTrue(Start.until(() -> "交易完成".equals(state.getText().toString())));
		orders.finish();
		orders = myOrders("订单编号:1001");
		assertEquals("交易完成", ((TextView) row(find(orders, "订单编号:1001")).findViewById(R.id.order_pay)).getText()
				.toString());
	}

	@Test
	public void payEndsUnpaidAndTheOrderStaysUnpaid() throws Exception {
		start();
		Start.logIn(main);
		AccountCenterActivity account = checkout("星辰 S1 手机");
		address(account, "张三", "科华北路1号", "610041", "13800000001");
		account.findViewById(R.id.account_center_commit).performClick();
		AccountCenterDetailActivity confirm = Start.open(Start.next(account));
		// create_order opens My Orders with an unpaid order; paying it without answerPaid gives
		// status 6001, and the order stays unpaid after reopening.
		confirm.findViewById(R.id.buy_car_detail_tv_create_order).performClick();
		MyOrdersActivity orders = Start.open(Start.next(confirm));
		assertEquals("亲！订单已创建,请支付！", ShadowToast.getTextOfLatestToast());
		assertTrue(Start.until(() -> find(orders, "订单编号:1003") != null));
		TextView state = row(find(orders, "订单编号:1003")).findViewById(R.id.order_pay);
		assertEquals("支付", state.getText().toString());
		state.performClick();
		assertTrue(Start.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "支付失败。交易状态码:6001".equals(message(ShadowAlertDialog.getLatestAlertDialog()))));
		orders.finish();
		MyOrdersActivity again = myOrders("订单编号:1003");
		assertEquals("支付", ((TextView) row(find(again, "订单编号:1003")).findViewById(R.id.order_pay)).getText()
				.toString());
	}

	// ---- the rules these jobs rest on

	@Test
	public void cartTotalIsRoundedToCentsAndTheOrderIsCreatedWithIt() throws Exception {
		// Price 1177.30 with quantity 3 gives 3531.90, shown with two decimals in the cart, the
		// order form and the created order.
		start(app -> app.getJSONObject("Shop").getJSONArray("Goods").getJSONObject(0).put("Price", "1177.30"));
		Start.logIn(main);
		Shopping_Buy_Car car = cart("星辰 S1 手机");
		View row = row(find(car, "星辰 S1 手机"));
		row.findViewById(R.id.shop_car_img_add).performClick();
		row.findViewById(R.id.shop_car_img_add).performClick();
		assertEquals("￥3531.90", text(car, R.id.all_money));
		AccountCenterActivity account = checkout(car);
		assertEquals("￥3531.90", text(account, R.id.account_center_all_money));
		address(account, "张三", "科华北路1号", "610041", "13800000001");
		account.findViewById(R.id.account_center_commit).performClick();
		AccountCenterDetailActivity confirm = Start.open(Start.next(account));
		confirm.findViewById(R.id.buy_car_detail_tv_create_order).performClick();
		MyOrdersActivity orders = Start.open(Start.next(confirm));
		assertTrue(Start.until(() -> find(orders, "订单编号:1003") != null));
		assertNotNull(Start.text(row(find(orders, "订单编号:1003")), "售      价: ￥3531.90"));
	}

	@Test
	public void moreGoodsLoadByPageUntilAllAreShown() throws Exception {
		start();
		View center = goods("手机", "星辰 S1 手机");
		ListView list = center.findViewById(R.id.main_lv_number);
		// Start.more asks the list for its next page: 10 rows grow to 12, and the next request
		// only toasts that all are loaded.
		Start.more(list);
		assertTrue(Start.until(() -> rows(center) == 12));
		assertEquals("远山 Mini 手机", ((com.dradatro.shopping.bean.GoodsBean) list.getItemAtPosition(12)).getGoodsname());
		Start.more(list);
		assertTrue(Start.until(() -> "数据已经加载完毕".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(12, rows(center));
	}

	@Test
	public void detailQuantityIsBoundedByStock() throws Exception {
		start();
		ShopProductDetailActivity detail = detail(goods("电脑", "游戏笔记本 15寸"), "游戏笔记本 15寸");
		TextView num = detail.findViewById(R.id.shop_product_detail_et_num);
		// The minus button stops at 1.
		detail.findViewById(R.id.shop_product_detail_img_minus).performClick();
		assertEquals("1", num.getText().toString());
		// 6 exceeds the laptop's stock of 5, so both add to cart and buy now refuse, and no
		// activity is started.
		num.setText("6");
		detail.findViewById(R.id.shop_product_detail_btn_addcar).performClick();
		assertEquals("亲,库存中没有这么多", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.shop_product_detail_btn_pay).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		num.setText("1");
		detail.findViewById(R.id.shop_product_detail_img_add).performClick();
		detail.findViewById(R.id.shop_product_detail_btn_pay).performClick();
		AccountCenterActivity account = Start.open(Start.next(detail));
		// Quantity 1 plus one click is 2, and 2 × 6999.90 is shown here as "13999.8", without the
		// cart's second decimal.
		assertEquals("￥13999.8", text(account, R.id.account_center_all_money));
		detail.findViewById(R.id.shop_product_detail_btn_addcar).performClick();
		// The second add of the same goods is refused as already in the cart.
		detail.findViewById(R.id.shop_product_detail_btn_addcar).performClick();
		assertEquals("购物车已存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCartRefusesCheckoutAndDelete() throws Exception {
		start();
		Shopping_Buy_Car car = userMenu("购物车");
		// With an empty cart, both checkout and delete only toast and start nothing.
		car.findViewById(R.id.buy_car_center).performClick();
		assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
		car.findViewById(R.id.img_right_2).performClick();
		assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(car).getNextStartedActivity());
	}

	@Test
	public void addressChecksRefuseBadInput() throws Exception {
		start();
		AccountCenterActivity account = checkout("星辰 S1 手机");
		// Each bad field is refused in turn: the "!" in the name, a postcode of 2 characters where
		// 3 to 16 are needed, and a phone of 10 digits where 11 are needed. None of them saves a
		// phone to person_info.
		address(account, "张三!", "科华北路1号", "610041", "13800000001");
		assertEquals("收货人只能是数字,字母,下划线或汉字", ShadowToast.getTextOfLatestToast());
		address(account, "张三", "科华北路1号", "61", "13800000001");
		assertEquals("邮编由3到16位数字或字母组成", ShadowToast.getTextOfLatestToast());
		address(account, "张三", "科华北路1号", "610041", "1380000000");
		assertEquals("手机号码由11位数字组成", ShadowToast.getTextOfLatestToast());
		assertFalse(account.getSharedPreferences("person_info", 0).contains("phone"));
	}

	@Test
	public void checkoutAndMyOrdersNeedLogin() throws Exception {
		start();
		AccountCenterActivity account = checkout("星辰 S1 手机");
		address(account, "张三", "科华北路1号", "610041", "13800000001");
		// Without login, committing shows a dialog whose positive button opens LoginActivity; My
		// Orders shows the same dialog and a not-logged-in text.
		account.findViewById(R.id.account_center_commit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), Start.next(account).getComponent().getClassName());

		MyOrdersActivity orders = userMenu("我的订单");
		assertEquals("请先登录", message(ShadowAlertDialog.getLatestAlertDialog()));
		assertNotNull(find(orders, "您还没有登录"));
	}

	@Test
	public void failedOrderCreateLetsTheUserTryAgain() throws Exception {
		// Removing Shop.Pay makes order creation fail; the create button must stay enabled so the
		// user can try again.
		start(app -> app.getJSONObject("Shop").remove("Pay")); // the shop has no payment account
		Start.logIn(main);
		AccountCenterActivity account = checkout("星辰 S1 手机");
		address(account, "张三", "科华北路1号", "610041", "13800000001");
		account.findViewById(R.id.account_center_commit).performClick();
		AccountCenterDetailActivity confirm = Start.open(Start.next(account));
		View create = confirm.findViewById(R.id.buy_car_detail_tv_create_order);
		create.performClick();
		assertTrue(Start.until(() -> "亲！,订单创建失败,请重新创建！".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(create.isEnabled());
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}

	@Test
	public void orderDetailPaysWhenThePaymentAnswersPaid() throws Exception {
		// Status "0" makes order 1001 unpaid, so its detail offers to pay; with answerPaid set,
		// the detail finishes and shows status 9000.
		start(app -> order(app, "1001").put("Status", "0")); // an unpaid order
		Start.logIn(main);
		MyOrdersActivity orders = myOrders("订单编号:1001");
		click(find(orders, "订单编号:1001"));
		MyOrderDetailActivity detail = Start.open(Start.next(orders));
		Button state = detail.findViewById(R.id.my_order_detail_state);
		assertTrue(Start.until(() -> "支付".equals(state.getText().toString())));
		MobileSecurePayer.answerPaid = true;
		state.performClick();
		assertTrue(Start.until(() -> detail.isFinishing()));
		assertEquals("支付成功。交易状态码：9000", message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void orderDetailClosesItsDialogWhenTheServerIsGone() throws Exception {
		start(app -> {
			// A clone of order 1001, renumbered 1009 and unpaid, gives one detail whose state
			// button confirms receipt and one whose button pays.
			JSONObject unpaid = (JSONObject) order(app, "1001").clone();
			app.getJSONObject("Shop").getJSONArray("Orders").add(unpaid.fluentPut("Orderid", "1009").fluentPut("Status", "0"));
		});
		Start.logIn(main);
		MyOrdersActivity orders = myOrders("订单编号:1009");
		List<Button> states = new ArrayList<Button>();
		for (String order : Arrays.asList("订单编号:1001", "订单编号:1009")) {
			click(find(orders, order));
			MyOrderDetailActivity detail = Start.open(Start.next(orders));
			states.add(detail.findViewById(R.id.my_order_detail_state));
		}
		assertTrue(Start.until(() -> "确认收货".equals(states.get(0).getText().toString())
				&& "支付".equals(states.get(1).getText().toString())));
		// With the server stopped, each state button's request fails, and the dialog it opened
		// must be closed afterwards.
		server.stop();
		for (Button state : states) {
			state.performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(Start.until(() -> !dialog.isShowing()));
		}
	}

	@Test
	public void myOrdersTabsFollowTheMenu() throws Exception {
		start(app -> {
			JSONArray modules = app.getJSONArray("ModuleList");
			// Without the MD010 module, My Orders hides the group-buy tab and keeps the other two.
			modules.removeIf(m -> "MD010".equals(((JSONObject) m).getString("MenuId"))); // no group-buy module
		});
		Start.logIn(main);
		MyOrdersActivity orders = myOrders("订单编号:1001");
		assertTrue(orders.findViewById(R.id.shopping_order_btn_id).isShown());
		assertFalse(orders.findViewById(R.id.Groupon_order_btn_id).isShown());
		assertTrue(orders.findViewById(R.id.Menu_order_btn_id).isShown());
	}

	@Test
	public void groupBuyOrdersAreListedInTheirTab() throws Exception {
		start();
		Start.logIn(main);
		MyOrdersActivity orders = myOrders("订单编号:1001");
		// The group-buy tab lists order 1002 and not shop order 1001.
		orders.findViewById(R.id.Groupon_order_btn_id).performClick();
		assertTrue(Start.until(() -> find(orders, "订单编号:1002") != null));
		assertNull(find(orders, "订单编号:1001"));
		assertEquals("未发货", ((TextView) row(find(orders, "双人火锅套餐")).findViewById(R.id.order_pay)).getText()
				.toString());
	}

	// ---- helpers

	/** Opens the left menu's module called name; returns the centre frame once it shows text. */
	private View module(String name, String text) {
		ListView lv = main.findViewById(R.id.left_lv);
		// Start.menu needs the left list's adapter to be set first.
		assertTrue(Start.until(() -> lv.getAdapter() != null));
		Start.menu(main, name);
		View center = main.findViewById(R.id.center_frame);
		assertTrue(Start.until(() -> Start.text(center, text) != null));
		return center;
	}

	/** The shop's goods of the class called className, once first shows. */
	private View goods(String className, String first) {
		View center = module("商城", className);
		click(Start.text(center, className));
		assertTrue(Start.until(() -> Start.text(center, first) != null));
		return center;
	}

	/** The goods rows the list shows (without the list's header and footer). */
	private static int rows(View center) {
		ListView list = center.findViewById(R.id.main_lv_number);
		// Headers and footers are subtracted, so the count is goods rows only.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The detail of the listed goods called name. */
	private ShopProductDetailActivity detail(View center, String name) throws Exception {
		click(Start.text(center, name));
		return detail(Start.next(main));
	}

	/**
	 * The goods detail as MainActivityGroupActivity shows it: the group asks GOODS_INFO, then embeds
	 * ShopProductDetailActivity with the answer as "bean" through LocalActivityManager, which can't start an
	 * activity under Robolectric; so the detail is started here with the bean the group hands on.
	 */
	private ShopProductDetailActivity detail(Intent intent) throws Exception {
		ActivityController<MainActivityGroupActivity> c = Robolectric.buildActivity(MainActivityGroupActivity.class,
				intent);
		// The group is taken before setup, so the field can still be read if setup throws.
		group = c.get();
		try {
			c.setup();
			// Waits until the GOODS_INFO answer has filled the group's private "bean" field.
			Start.until(() -> ReflectionHelpers.getField(group, "bean") != null);
		} catch (NullPointerException e) {
			// Only a NullPointerException thrown through LocalActivityManager is tolerated; any
			// other exception still fails the test.
			if (!Arrays.toString(e.getStackTrace()).contains("LocalActivityManager"))
				throw e;
		}
		Serializable bean = ReflectionHelpers.getField(group, "bean");
		assertNotNull(bean);
		// The detail is opened directly with the same bean the group would have handed on.
		return Start.open(new Intent(group, ShopProductDetailActivity.class).putExtra("bean", bean));
	}

	/** The goods called name into the cart from its detail, then the cart's checkout. */
	private AccountCenterActivity checkout(String name) throws Exception {
		return checkout(cart(name));
	}

	/** The cart, once the goods called name has gone into it from its detail. */
	private Shopping_Buy_Car cart(String name) throws Exception {
		ShopProductDetailActivity detail = detail(goods("手机", name), name);
		detail.findViewById(R.id.shop_product_detail_btn_addcar).performClick();
		// The cart is opened from the group's title button, which is why detail must have set
		// group.
		group.findViewById(R.id.img_right).performClick();
		return Start.open(Start.next(group));
	}

	/** The cart's checkout. */
	private AccountCenterActivity checkout(Shopping_Buy_Car car) throws Exception {
		// the cart empties the selected list it hands on right after startActivity: a device has parcelled the
		// intent by then, Robolectric keeps the list itself; so the test hands on a copy of what was selected
		ArrayList<?> selected = new ArrayList<Object>(ReflectionHelpers.<List<?>> getField(car, "shopping_id"));
		car.findViewById(R.id.buy_car_center).performClick();
		// The copied selection replaces the "list" extra in the cart's intent.
		return Start.open(Start.next(car).putExtra("list", selected));
	}

	/** Edits the consignee, address, postcode and phone, then saves them. */
	private static void address(AccountCenterActivity account, String person, String address, String code,
			String phone) {
		Button edit = account.findViewById(R.id.account_center_edit);
		// The button reads "编辑" while the fields are locked, so it is clicked to unlock them. The
		// final click saves the fields, which is where the field checks and their toasts happen.
		if (edit.getText().toString().equals("编辑"))
			edit.performClick();
		((EditText) account.findViewById(R.id.buy_car_person_et)).setText(person);
		((EditText) account.findViewById(R.id.buy_car_address_et)).setText(address);
		((EditText) account.findViewById(R.id.buy_car_code_et)).setText(code);
		((EditText) account.findViewById(R.id.buy_car_phone_et)).setText(phone);
		edit.performClick();
	}

	/** Opens the user menu's (right drawer) item called name. */
	private <T extends Activity> T userMenu(String name) throws Exception {
		ListView menu = main.findViewById(R.id.right_lv);
		// Waits until Start.row finds the named entry, meaning it returned an index of 0 or more.
		assertTrue(Start.until(() -> Start.row(menu, name) >= 0));
		Start.clickRow(menu, name);
		return Start.open(Start.next(main));
	}

	/** My orders from the user menu, once it shows text. */
	private MyOrdersActivity myOrders(String text) throws Exception {
		MyOrdersActivity orders = userMenu("我的订单");
		assertTrue(Start.until(() -> find(orders, text) != null));
		return orders;
	}

	/** The order called orderId in the data's shop orders. */
	private static JSONObject order(JSONObject app, String orderId) {
		// Linear search of Shop.Orders by Orderid; returns null when no order matches.
		for (Object o : app.getJSONObject("Shop").getJSONArray("Orders"))
			if (((JSONObject) o).getString("Orderid").equals(orderId))
				return (JSONObject) o;
		return null;
	}

	private static View find(Activity activity, String text) {
		// Searches the whole window, so text in dialogs attached to the activity's window counts
		// too.
		return Start.text(activity.getWindow().getDecorView(), text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The list row that holds view. */
	private static View row(View view) {
		View row = view;
		// Climbs until the parent is a ListView, so the returned view is the row itself and not a
		// view inside it.
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		return row;
	}

	/** Clicks the list item that holds view (a list row, or a waterfall cell). */
	static void click(View view) {
		// Checks each ancestor in turn. A direct child of a ListView that is not inside a
		// PLA_AdapterView gets performItemClick with its position and id. Otherwise the first view
		// with its own click listener gets performClick. That second branch is what clicks
		// waterfall cells, since their ListView sits inside the PLA_AdapterView.
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof ListView && !(v.getParent().getParent() instanceof PLA_AdapterView)) {
				ListView list = (ListView) v.getParent();
				int pos = list.getPositionForView(v);
				list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("not in a list: " + view);
	}
}
