/*
 * Drives the supply-and-demand screen of the launched app under Robolectric, against a StubServer
 * created for each test and stopped after it. setUp opens the module by its menu label, so every
 * test begins on the supply list. The tests page the list and pull it to refresh, post through the
 * form tab, and open an item's page. The static helpers pull, items, pickCity and index only use
 * the views they are given.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.app.advancedA71021.define.view.ArrayWheelAdapter;
import com.dradatro.app.advancedA71021.define.view.WheelView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Supply and demand (MD003): the list with refresh and pages, an item's page, the post form. */
@RunWith(RobolectricTestRunner.class)
public class SupplyTest {
	private StubServer server;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		// The server comes first and the app second; the server started here is the one tearDown
		// stops.
		server = Start.server();
		main = Start.launch();
		Start.menu(main, "供求");
	}

	@After
	public void tearDown() {
		// JUnit runs @After after a failing test too, so no server outlives its test.
		server.stop();
	}

	/** Pulls the list down past its refresh header and lets go. */
	static void pull(ListView lv) {
		// Every event carries the same down time t. After the down at y 10, the moves run from 60
		// to 610 in steps of 50: twelve moves and a 600-pixel drag. The drag has to carry the list
		// past its refresh header for the release to refresh.
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 610; y += 50)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		// The finger lifts where the last move ended.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
	}

	static int items(ListView lv) {
		// A list with header or footer views reports them in its adapter's count. With one header
		// and one footer, a count of 12 gives 10 rows of data.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The post form's tab. */
	private void form() {
		// send_bt exists only once the form is built, so the test waits for it before any field is
		// filled or clicked.
		Start.text(main.findViewById(R.id.tabs), "发布信息").performClick();
		assertTrue(Start.until(() -> main.findViewById(R.id.send_bt) != null));
	}

	private void fill(int id, String text) {
		((EditText) main.findViewById(id)).setText(text);
	}

	@Test
	public void listRefreshAndPages() throws Exception {
		ListView lv = Start.list(main, "供应新鲜蔬菜");
		assertNotNull(lv);
		// The first page holds ten rows, and the buy-air-conditioner row is not among them (-1).
		assertEquals(10, items(lv));
		assertEquals(-1, Start.row(lv, "求购空调"));
		Start.more(lv);
		// The next page brings that row.
		assertTrue(Start.until(() -> Start.row(lv, "求购空调") > 0));
		Start.more(lv);
		// A second request for more finds nothing left. A count of 11 afterwards shows the second
		// page added one row.
		assertTrue(Start.until(() -> "数据全部加载完!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(11, items(lv));
		pull(lv);
		// Refresh loads only the first page again, which drops the count back to 10.
		assertTrue(Start.until(() -> items(lv) == 10));
		Start.clickRow(lv, "供应钢材");
		Activity detail = Start.open(Start.next(main));
		assertTrue(detail instanceof OpportunityDetailActivity);
		// The detail's WebView must have loaded the item's page, which is addressed by Id=3.
		assertEquals("http://localhost:8380/Wap/Supply.php?Id=3",
				shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadedUrl());
	}

	/** Picks a place on the city screen's wheels and confirms. */
	static void pickCity(Activity cities, String province, String city) {
		WheelView p = cities.findViewById(R.id.province), c = cities.findViewById(R.id.city);
		// The province wheel gets its adapter later, so the test waits for it before choosing.
		assertTrue(Start.until(() -> p.getAdapter() != null));
		p.setCurrentItem(index(p.getAdapter(), province));
		// The city wheel's adapter is read only after the province is set, so the index is looked
		// up in whatever city list that choice leaves.
		c.setCurrentItem(index(c.getAdapter(), city));
		cities.findViewById(R.id.city_ok).performClick();
	}

	static int index(ArrayWheelAdapter<?> a, String item) {
		for (int i = 0; i < a.getItemsCount(); i++)
			if (a.getItem(i).equals(item))
				return i;
		// An AssertionError naming the missing item fails the test here, before -1 could reach
		// setCurrentItem.
		throw new AssertionError("no " + item);
	}

	/** A post with a city from the wheels and an end date shows first in the list, and its page holds them. */
	@Test
	public void postShowsInList() throws Exception {
		Start.list(main, "供应新鲜蔬菜");
		form();
		// Focus alone on the city field starts the city screen; the field is never clicked.
		main.findViewById(R.id.send_city_title).requestFocus();
		Activity cities = Start.open(Start.next(main));
		pickCity(cities, "广东省", "深圳市");
		assertEquals("广东省 深圳市", ((EditText) main.findViewById(R.id.send_city_title)).getText().toString());
		main.findViewById(R.id.send_et_time_end).requestFocus();
		// The end-date field opens a DatePickerDialog on focus. DatePicker months start at zero,
		// so month 0 is January and the field is expected to show month 01.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2016, 0, 31);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Start.until(() -> "2016-01-31".equals(((EditText) main.findViewById(R.id.send_et_time_end)).getText().toString())));
		((Spinner) main.findViewById(R.id.spinner_type)).setSelection(1);
		fill(R.id.send_et_title, "求购打印机");
		fill(R.id.send_et_content, "求购10台激光打印机。");
		fill(R.id.send_et_company, "示例公司");
		fill(R.id.send_et_phone, "13900000099");
		main.findViewById(R.id.send_bt).performClick();
		assertTrue(Start.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));

		// The list is looked up again after the switch back to the all tab instead of reusing the
		// earlier reference.
		Start.text(main.findViewById(R.id.tabs), "全部").performClick();
		ListView lv = Start.list(main, "供应新鲜蔬菜");
		pull(lv);
		// A position equal to the header count marks the first data row, so the new post heads the
		// list after refresh.
		assertTrue(Start.until(() -> Start.row(lv, "求购打印机") == lv.getHeaderViewsCount()));
		Start.clickRow(lv, "求购打印机");
		Activity detail = Start.open(Start.next(main));
		String url = shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadedUrl();
		String page;
		// The page is fetched from its URL over HTTP and read as UTF-8, to check that the stored
		// post carries its title, city and date. The page text is the assertion message, so a
		// failure shows it.
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		assertTrue(page, page.contains("求购打印机") && page.contains("广东省 深圳市") && page.contains("2016-01-31"));
	}

	/** The form refuses an empty title, then a phone number that is not 11 digits (nothing is sent). */
	@Test
	public void formChecks() throws Exception {
		Start.list(main, "供应新鲜蔬菜");
		form();
		fill(R.id.send_et_content, "内容");
		fill(R.id.send_et_company, "示例公司");
		fill(R.id.send_et_phone, "13900000099");
		main.findViewById(R.id.send_bt).performClick();
		// The toast is checked with no wait, so the checks run at once on click and stop at the
		// first failure. Here the title fails before the phone is looked at.
		assertEquals("供求标题不能为空", ShadowToast.getTextOfLatestToast());
		fill(R.id.send_et_title, "标题");
		// The title now passes; ten digits fail the phone check.
		fill(R.id.send_et_phone, "1390000009");
		main.findViewById(R.id.send_bt).performClick();
		assertEquals("用户名由11位手机号码组成", ShadowToast.getTextOfLatestToast());
	}
}
