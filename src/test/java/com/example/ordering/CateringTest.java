/*
 * Robolectric tests that drive the catering module from the launcher's main activity against a
 * stub server: opening shops from the circle grid or the all-shops list, building a cart from a
 * shop's menu, submitting eat-in or takeaway orders, and reading the order history. setUp starts a
 * fresh StubServer and launches the main activity for each test, and tearDown stops whichever
 * server the test last held. A test that needs other data stops that server and starts one with a
 * mutator. The helpers chain: circles() fills the shared center field, circle() and dishes() open
 * a shop from it, cartRow() and submit() move on to the cart and the order form, and find(), row()
 * and click() reach views through their text.
 */
package com.example.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.Start;
import com.dradatro.shopping.MyOrdersActivity;
import com.example.ordering.activity.MoreShopActivity;
import com.example.ordering.activity.OrderingMenuActivity;
import com.example.ordering.activity.SubmitOrderActivity;
import com.example.ordering.activity.TelOrderingActivity;
import com.example.ordering.activity.tableDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Catering (MD011) from the launcher: shops, menu, cart, orders with a table or an address, order history. */
@RunWith(RobolectricTestRunner.class)
public class CateringTest {
	/**
	 * Reassigned by tests that restart the server with changed data, so tearDown always stops the
	 * latest one.
	 */
	private StubServer server;
	private Activity main;
	/**
	 * The catering module's centre frame; it is null until circles() runs, so every helper that
	 * reads it must come after that call.
	 */
	private View center;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
		main = Start.launch();
	}

	@After
	public void tearDown() {
		// Stops the server held now, which may be the replacement a test started, not the one
		// setUp made.
		server.stop();
	}

	// ---- the jobs

	@Test
	public void shopCirclesAndAllShops() throws Exception {
		// The first circle opens the first shop's menu, whose title must carry that shop's name.
		OrderingMenuActivity shop = circle(R.id.ord_ordering_Circle_img1);
		assertEquals("川味小馆", text(shop, R.id.conn_tv_title_push));
		int[] captions = { R.id.ord_ordering_Circle_tx1, R.id.ord_ordering_Circle_tx2, R.id.ord_ordering_Circle_tx3,
				R.id.ord_ordering_Circle_tx4, R.id.ord_ordering_Circle_tx5 };
		String[] names = { "川味小馆", "粤式茶餐厅", "北京烤鸭店", "江南面馆", "东北饺子馆" };
		// Caption i must show names[i], so the two arrays must stay the same length and in the
		// same order.
		for (int i = 0; i < captions.length; i++)
			assertEquals(names[i], ((TextView) center.findViewById(captions[i])).getText().toString());
		center.findViewById(R.id.ord_ordering_Circle_img6).performClick(); // seven shops: the sixth circle is "more"
		// Start.next(main) yields the intent main started, and Start.open turns it into the
		// running activity.
		MoreShopActivity all = Start.open(Start.next(main));
		// The full list holds all seven shops of the default data, including a closed one.
		assertEquals(7, ((ListView) all.findViewById(R.id.listView1)).getCount());
		// shop() builds the row from the adapter, so its state text can be read without scrolling.
		View closed = shop(all, "西北拉面");
		assertEquals("暂停营业", ((TextView) closed.findViewById(R.id.textView_state)).getText().toString());
		// Tapping an open shop's row layout starts its menu activity.
		shop(all, "粤式茶餐厅").findViewById(R.id.ordershop_linearlayout1).performClick();
		assertEquals("粤式茶餐厅", text(Start.<OrderingMenuActivity> open(Start.next(all)), R.id.conn_tv_title_push));
	}

	@Test
	public void twoShopsWithoutABannerShowAndAnEmptyCircleDoesNothing() throws Exception {
		// The default server is stopped first so the mutated one below replaces it rather than
		// running beside it.
		server.stop();
		server = Start.server(app -> {
			app.getJSONObject("Ordering").getJSONArray("Img").clear();
			// subList(2, 7).clear() removes the five entries at indices 2 to 6 of the seven,
			// leaving only the first two shops.
			app.getJSONObject("Ordering").getJSONArray("Shops").subList(2, 7).clear();
		});
		circles();
		assertEquals("粤式茶餐厅", ((TextView) center.findViewById(R.id.ord_ordering_Circle_tx2)).getText().toString());
		// With two shops the third circle has no shop behind it, so the click must start no
		// activity.
		center.findViewById(R.id.ord_ordering_Circle_img3).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void menuByCategoryPutsADishInTheCart() throws Exception {
		OrderingMenuActivity shop = circle(R.id.ord_ordering_Circle_img1);
		// The menu loads asynchronously; the first category's dish appearing shows it has arrived.
		assertTrue(Start.until(() -> find(shop, "宫保鸡丁") != null));
		click(find(shop, "凉菜"));
		assertTrue(Start.until(() -> find(shop, "夫妻肺片") != null));
		// Switching category replaces the list, so the first category's dish is no longer found
		// anywhere in the window.
		assertNull(find(shop, "宫保鸡丁"));
		click(find(shop, "夫妻肺片"));
		View row = cartRow(shop, "夫妻肺片");
		// A single tap puts the dish in the cart with a quantity of 1.
		assertEquals("1", ((TextView) row.findViewById(R.id.shopping_cart_num)).getText().toString());
	}

	@Test
	public void cartQuantityAndDelete() throws Exception {
		OrderingMenuActivity shop = dishes("宫保鸡丁", "麻婆豆腐");
		View row = cartRow(shop, "宫保鸡丁");
		TextView num = row.findViewById(R.id.shopping_cart_num);
		// Two adds take the quantity from 1 to 3 and one subtract brings it to 2; each check waits
		// because the count text may update later than the click.
		row.findViewById(R.id.imageView_shopping_cart_add).performClick();
		row.findViewById(R.id.imageView_shopping_cart_add).performClick();
		assertTrue(Start.until(() -> "3".equals(num.getText().toString())));
		row.findViewById(R.id.imageView_shopping_cart_sub).performClick();
		assertTrue(Start.until(() -> "2".equals(num.getText().toString())));
		shop.findViewById(R.id.eat_detele).performClick(); // delete mode
		// In delete mode tapping a cart row marks it, and the second delete button removes what is
		// marked.
		click(find(shop, "麻婆豆腐"));
		shop.findViewById(R.id.eat_detele1).performClick();
		assertNull(find(shop, "麻婆豆腐"));
		// what is left is kept: the cart tab again
		View again = cartRow(shop, "宫保鸡丁");
		assertEquals("2", ((TextView) again.findViewById(R.id.shopping_cart_num)).getText().toString());
		assertEquals(1, ((ListView) shop.findViewById(R.id.listView_fragment_shopping_cart)).getCount());
	}

	@Test
	public void orderWithATableAndThePhoneMissingRefused() throws Exception {
		// Submitting requires a logged-in member, as submitNeedsLoginAndEveryField shows.
		Start.logIn(main);
		OrderingMenuActivity shop = dishes("宫保鸡丁");
		// Opening the cart tab makes its eat-in and takeaway buttons reachable.
		cartRow(shop, "宫保鸡丁");
		SubmitOrderActivity submit = submit(shop, R.id.eat_in_shop);
		// The phone is left empty, so the first submit must fail on the phone-format check.
		fill(submit, "张三", "", true);
		submit.findViewById(R.id.sub_order).performClick();
		assertEquals("电话为十一位数字", ShadowToast.getTextOfLatestToast());
		// The time was already picked above, so only the name and phone are filled again.
		fill(submit, "张三", "13800000001", false);
		submit.findViewById(R.id.sub_order_table).performClick();
		// The table picker is opened from its start intent, and its result is handed back with
		// receiveResult because Robolectric does not deliver results between activities by itself.
		Intent asked = Start.next(submit);
		tableDialogActivity tables = Start.open(asked);
		assertEquals(3, ((ListView) tables.findViewById(R.id.sub_dialog_list)).getCount()); // this shop's tables
		click(find(tables, "2号桌"));
		shadowOf(submit).receiveResult(asked, shadowOf(tables).getResultCode(), shadowOf(tables).getResultIntent());
		assertEquals("2号桌", text(submit, R.id.sub_order_table));
		submit.findViewById(R.id.sub_order).performClick();
		// On success the order form finishes and shows a success toast.
		assertTrue(Start.until(() -> submit.isFinishing()));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void takeawayOrderShowsInTheCateringHistory() throws Exception {
		Start.logIn(main);
		OrderingMenuActivity shop = dishes("回锅肉");
		cartRow(shop, "回锅肉");
		SubmitOrderActivity submit = submit(shop, R.id.eat_in_outside);
		fill(submit, "李四", "13900000002", true);
		((EditText) submit.findViewById(R.id.sub_order_address)).setText("科华北路1号");
		submit.findViewById(R.id.sub_order).performClick();
		assertTrue(Start.until(() -> submit.isFinishing()));

		// cateringOrders() opens the history and switches it to the catering tab.
		MyOrdersActivity orders = cateringOrders();
		assertTrue(Start.until(() -> find(orders, "回锅肉") != null));
		// row() climbs from the dish text to its list row so the shop and orderer fields of the
		// same order can be read.
		View row = row(find(orders, "回锅肉"));
		assertEquals("川味小馆", ((TextView) row.findViewById(R.id.cater_order_item_shopname)).getText().toString());
		assertEquals("李四", ((TextView) row.findViewById(R.id.cater_order_item_ordername)).getText().toString());
	}

	// ---- the rules these jobs rest on

	@Test
	public void aDishTappedAgainLeavesTheCart() throws Exception {
		// Tapping a dish a second time toggles it back out of the cart.
		OrderingMenuActivity shop = circle(R.id.ord_ordering_Circle_img1);
		assertTrue(Start.until(() -> find(shop, "宫保鸡丁") != null));
		click(find(shop, "宫保鸡丁"));
		click(find(shop, "宫保鸡丁"));
		shop.findViewById(R.id.ord_menu_shoppingcart_btn).performClick();
		Start.until(() -> shop.findViewById(R.id.listView_fragment_shopping_cart) != null);
		// An empty cart also hides the delete bar.
		assertEquals(0, ((ListView) shop.findViewById(R.id.listView_fragment_shopping_cart)).getCount());
		assertEquals(View.GONE, shop.findViewById(R.id.eat_detele_layout).getVisibility());
	}

	@Test
	public void submitNeedsLoginAndEveryField() throws Exception {
		// No login here, so the first submit must hit the login prompt.
		OrderingMenuActivity shop = dishes("宫保鸡丁");
		cartRow(shop, "宫保鸡丁");
		SubmitOrderActivity takeaway = submit(shop, R.id.eat_in_outside);
		fill(takeaway, "张三", "13800000001", true);
		takeaway.findViewById(R.id.sub_order).performClick();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(login).getMessage().toString());
		// The dialog's positive button leads to LoginActivity, whose successful login finishes it.
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		LoginActivity logIn = Start.open(Start.next(takeaway));
		((EditText) logIn.findViewById(R.id.et_login_name)).setText(Start.MEMBER_MOBILE);
		((EditText) logIn.findViewById(R.id.et_login_password)).setText(Start.MEMBER_PASSWORD);
		logIn.findViewById(R.id.bt_login).performClick();
		assertTrue(Start.until(() -> logIn.isFinishing()));
		// Once logged in, the same takeaway form passes the login check and stops at the empty
		// address.
		takeaway.findViewById(R.id.sub_order).performClick();
		assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
		// A second, eat-in form is opened from the same shop while the takeaway form stays open.
		SubmitOrderActivity eatIn = submit(shop, R.id.eat_in_shop);
		fill(eatIn, "张三", "13800000001", true); // no table
		eatIn.findViewById(R.id.sub_order).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		eatIn.findViewById(R.id.sub_order_table).performClick();
		Intent asked = Start.next(eatIn);
		// A cancelled result with a null intent stands for the table list being left without a
		// choice.
		shadowOf(eatIn).receiveResult(asked, Activity.RESULT_CANCELED, null); // the table list left with back
		assertEquals("您没有选择桌号", ShadowToast.getTextOfLatestToast());
		assertTrue(!eatIn.isFinishing() && !takeaway.isFinishing());
	}

	@Test
	public void allShopsOpenOnlyWhenOpenAndDialTheShop() throws Exception {
		circles();
		center.findViewById(R.id.ord_ordering_Circle_img6).performClick();
		MoreShopActivity all = Start.open(Start.next(main));
		// A closed shop's row starts nothing.
		shop(all, "西北拉面").findViewById(R.id.ordershop_linearlayout1).performClick(); // closed
		assertNull(shadowOf(all).getNextStartedActivity());
		// A shop with no phone answers the call button with a toast instead of dialling.
		shop(all, "江南面馆").findViewById(R.id.text_telordering).performClick(); // no phone
		assertEquals("抱歉，当前店铺没有电话", ShadowToast.getTextOfLatestToast());
		shop(all, "川味小馆").findViewById(R.id.text_shopInfo).performClick();
		// The info button opens the shop's menu activity, which also shows the shop's address.
		OrderingMenuActivity info = Start.open(Start.next(all));
		assertNotNull(find(info, "地址:武侯祠大街12号"));
		info.findViewById(R.id.textview_shopshow_call).performClick();
		TelOrderingActivity tel = Start.open(Start.next(info));
		// The call screen starts a dial intent, not a direct call, with the shop's number as a
		// tel: URI.
		tel.findViewById(R.id.callButton).performClick();
		Intent dial = Start.next(tel);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02885550001", dial.getDataString());
	}

	@Test
	public void noCateringOrdersYet() throws Exception {
		Start.logIn(main);
		MyOrdersActivity orders = cateringOrders();
		// With no catering orders the tab shows its empty-list text.
		assertTrue(Start.until(() -> find(orders, "您还没有订单") != null));
	}

	@Test
	public void leavingTheModuleOpensTheNextOne() throws Exception {
		circles();
		// Picking another left-menu module replaces the centre frame, whose text then shows that
		// module.
		View shop = module("商城", "手机");
		assertNotNull(shop);
	}

	// ---- helpers

	/** Opens the left menu's module called name; returns the centre frame once it shows text. */
	private View module(String name, String text) {
		// The left menu is filled asynchronously, so its adapter must exist before Start.menu can
		// select a row.
		ListView lv = main.findViewById(R.id.left_lv);
		assertTrue(Start.until(() -> lv.getAdapter() != null));
		Start.menu(main, name);
		View frame = main.findViewById(R.id.center_frame);
		// The frame is returned only after some view in it shows the given text.
		assertTrue(Start.until(() -> Start.text(frame, text) != null));
		return frame;
	}

	/** The catering module, once its shop circles are filled. */
	private void circles() {
		center = module("餐饮", "餐饮");
		// The first caption being shown marks the circles as filled with shop data.
		assertTrue(Start.until(() -> center.findViewById(R.id.ord_ordering_Circle_tx1).isShown()));
	}

	/** The shop of a circle. */
	private OrderingMenuActivity circle(int id) throws Exception {
		circles();
		center.findViewById(id).performClick();
		// The clicked circle's start intent is opened as the shop's menu activity.
		return Start.open(Start.next(main));
	}

	/** The first shop with the dishes called names (of its first category) in the cart. */
	private OrderingMenuActivity dishes(String... names) throws Exception {
		// The dishes are all taken from the first shop's default category; each one is waited for
		// because the menu loads asynchronously.
		OrderingMenuActivity shop = circle(R.id.ord_ordering_Circle_img1);
		for (String name : names) {
			assertTrue(Start.until(() -> find(shop, name) != null));
			click(find(shop, name));
		}
		return shop;
	}

	/** The cart tab's row of the dish called name. */
	private static View cartRow(OrderingMenuActivity shop, String name) {
		shop.findViewById(R.id.ord_menu_shoppingcart_btn).performClick();
		// Requiring the cart list as well makes the wait cover the switch to the cart tab, not
		// only the name, which the menu list can also show.
		assertTrue(Start.until(() -> shop.findViewById(R.id.listView_fragment_shopping_cart) != null
				&& find(shop, name) != null));
		return row(find(shop, name));
	}

	/** The cart's eat-in or takeaway button: the order form. */
	private static SubmitOrderActivity submit(OrderingMenuActivity shop, int button) throws Exception {
		// The button decides eat-in or takeaway, and the order form it starts is opened.
		shop.findViewById(button).performClick();
		return Start.open(Start.next(shop));
	}

	/** Fills the name and phone and, if time, picks a time through the date and time dialogs. */
	private static void fill(SubmitOrderActivity submit, String name, String phone, boolean time) {
		((EditText) submit.findViewById(R.id.sub_order_name)).setText(name);
		((EditText) submit.findViewById(R.id.sub_order_phone)).setText(phone);
		// The date dialog comes first; once the latest dialog is a different one (the time dialog)
		// it is confirmed too, and the time field must then hold text.
		if (time) {
			submit.findViewById(R.id.sub_order_time).performClick();
			Dialog date = ShadowDialog.getLatestDialog();
			((AlertDialog) date).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(Start.until(() -> ShadowDialog.getLatestDialog() != date)); // then the time
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(Start.until(() -> text(submit, R.id.sub_order_time).length() > 0));
		}
	}

	/** My orders (user menu), its catering tab. */
	private MyOrdersActivity cateringOrders() throws Exception {
		ListView menu = main.findViewById(R.id.right_lv);
		// The user menu fills asynchronously, so the wait lasts until Start.row finds the row.
		assertTrue(Start.until(() -> Start.row(menu, "我的订单") >= 0));
		Start.clickRow(menu, "我的订单");
		MyOrdersActivity orders = Start.open(Start.next(main));
		assertTrue(Start.until(() -> find(orders, "订单编号:1001") != null)); // the shop tab first
		// This button switches the history from its shop tab to the catering tab.
		orders.findViewById(R.id.Menu_order_btn_id).performClick();
		return orders;
	}

	private static View find(Activity activity, String text) {
		// Searches the activity's whole window for a view with this text; tests rely on it
		// returning null when none shows it.
		return Start.text(activity.getWindow().getDecorView(), text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row of the shop called name in the list of all shops. */
	private static View shop(MoreShopActivity all, String name) {
		ListView list = all.findViewById(R.id.listView1);
		// Start.row gives the row's position, and a fresh view is built there through the adapter,
		// so its click handlers work as they do on a shown row.
		return list.getAdapter().getView(Start.row(list, name), null, list);
	}

	/** The list row that holds view. */
	private static View row(View view) {
		View row = view;
		// Climbs until the direct child of a ListView; a view outside any list runs off the top of
		// the tree and fails.
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		return row;
	}

	/** Clicks the list row that holds view. */
	private static void click(View view) {
		View row = row(view);
		ListView list = (ListView) row.getParent();
		int pos = list.getPositionForView(row);
		// performItemClick with the row's position and id reaches the list's item-click listener
		// the way a real tap does.
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
	}
}
