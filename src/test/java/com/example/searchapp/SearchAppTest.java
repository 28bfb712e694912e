/*
 * Robolectric tests for the search module, opened from the launcher's menu: the home screen's
 * keyword grids and recommended apps, keyword results within a radius, place rows that dial or
 * open a map, app detail screens, and results that depend on the device position. setUp clears the
 * position held statically in Const, starts a stub server, launches the main activity and opens
 * the module's home activity. tearDown stops the server and clears the location properties one
 * test sets. apps(), places() and row() build adapter views by position to read their text, and
 * search() types a keyword and opens the result screen.
 */
package com.example.searchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.Start;
import com.example.searchapp.consts.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The search app (menu DingSo): keywords, recommended apps, nearby places, an app's detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchAppTest {
	private StubServer server;
	private Activity main;
	/**
	 * The module's home activity; placesFollowTheDevicePosition replaces it with a reopened one.
	 */
	private MainActivity home;

	@Before
	public void setUp() throws Exception {
		// a new process: no position known yet (the JVM keeps statics between tests)
		Const.position = null;
		// Both coordinates are emptied along with the position so no earlier test's location leaks
		// in.
		Const.lat = Const.lng = "";
		server = Start.server();
		main = Start.launch();
		Start.menu(main, "叮搜");
		home = Start.open(Start.next(main));
	}

	@After
	public void tearDown() {
		server.stop();
		// These properties are set by placesFollowTheDevicePosition and are cleared so they do not
		// carry into later tests in the same JVM.
		System.clearProperty("baidu.location.lng");
		System.clearProperty("baidu.location.addr");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The titles of the recommended apps the home shows. */
	private String apps() {
		GridView grid = (GridView) home.findViewById(R.id.main_item_grid_recommend);
		StringBuilder s = new StringBuilder();
		// The null checks let this run before the grid is filled, giving an empty string that the
		// polling callers can keep retrying on.
		for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
			s.append(text(grid.getAdapter().getView(i, null, grid), R.id.main_grid_recomd_tv_title)).append(' ');
		// Titles are joined by spaces in grid order, and trim drops the trailing one.
		return s.toString().trim();
	}

	@Test
	public void home() throws Exception {
		// The recommended titles must come in this exact order.
		assertTrue(Start.until(() -> apps().equals("大众点评 肯德基 如家酒店")));
		assertEquals("热门推荐", text(home, R.id.main_radio_near));
		assertEquals("北京市东城区", text(home, R.id.main_tv_gps));
		assertEquals("已定位", text(home, R.id.main_tv_start_sgps));
		GridView keywords = (GridView) home.findViewById(R.id.main_grid_food);
		assertEquals("中餐", text(keywords.getAdapter().getView(0, null, keywords), R.id.main_item_grid_2_tv));
		// "更多" opens the second row of keywords
		GridView first = (GridView) home.findViewById(R.id.main_grid_1);
		// Cell 7, the eighth, is the toggle; tapping it shows the second keyword grid and changes
		// its own caption.
		first.performItemClick(first.getChildAt(7), 7, 7);
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_grid_2).getVisibility());
		assertEquals("收起", text(first.getChildAt(7), R.id.main_item_grid_1_tv));
		ImageView ad = (ImageView) home.findViewById(R.id.main_img_ad);
		assertTrue(Start.until(() -> ad.getDrawable() != null));
		// The company tab swaps the recommended apps for a different set.
		home.findViewById(R.id.main_radio_company).performClick();
		assertTrue(Start.until(() -> apps().equals("全聚德 首都电影院")));
		assertEquals("企业应用", text(home, R.id.main_radio_company));
	}

	/** Searches keyword from the search box; returns the result screen once its list has come. */
	private ResoultActivity search(String keyword) throws Exception {
		((EditText) home.findViewById(R.id.main_et_search)).setText(keyword);
		home.findViewById(R.id.main_img_search).performClick();
		ResoultActivity result = Start.open(Start.next(home));
		ListView lv = (ListView) result.findViewById(R.id.result_lv);
		// The wait's outcome is not asserted here; callers fail later if the list never arrived.
		Start.until(() -> lv.getAdapter() != null);
		return result;
	}

	/** The names of the places the result list shows, nearest first. */
	private static String places(ResoultActivity result) {
		ListView lv = (ListView) result.findViewById(R.id.result_lv);
		StringBuilder s = new StringBuilder();
		// Starting at the header count skips the keyword's app row, so only places are listed.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++)
			s.append(text(row(lv, i), R.id.name)).append(' ');
		return s.toString().trim();
	}

	private static View row(ListView lv, int i) {
		// A fresh view is built on each call, so reading a row never depends on what is on screen.
		return lv.getAdapter().getView(i, null, lv);
	}

	@Test
	public void keywordSearchWithinRadius() throws Exception {
		GridView keywords = (GridView) home.findViewById(R.id.main_grid_1);
		// Tapping the first keyword cell starts the result screen directly, without the search
		// box.
		keywords.performItemClick(keywords.getChildAt(0), 0, 0);
		ResoultActivity result = Start.open(Start.next(home));
		ListView lv = (ListView) result.findViewById(R.id.result_lv);
		assertTrue(Start.until(() -> lv.getAdapter() != null));
		assertEquals("全聚德烤鸭店(前门店) 肯德基(前门店) 庆丰包子铺(东单店) 海底捞火锅(王府井店)", places(result));
		assertEquals("北京市东城区", text(result, R.id.result_tv));
		// Position 1 is the first place, because position 0 is the header.
		assertEquals("300米", text(row(lv, 1), R.id.distance));
		// a smaller radius from the popup drops the far ones
		result.findViewById(R.id.find_address).performClick();
		// The radius popup is found through the application's shadow as the latest popup shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView radius = (ListView) popup.getContentView().findViewById(R.id.main_lv_pop_meun);
		assertEquals("附近500米", ((TextView) radius.getAdapter().getView(0, null, radius)).getText().toString());
		// Choosing the first, smallest radius narrows the four places to the two within it.
		radius.performItemClick(null, 0, 0);
		assertTrue(Start.until(() -> places(result).equals("全聚德烤鸭店(前门店) 肯德基(前门店)")));
		assertEquals("附近500米", text(result, R.id.find_orderby_type));
		assertTrue(!popup.isShowing());
		// refresh (after its turning animation) asks again, keeping that radius
		Object before = lv.getAdapter();
		result.findViewById(R.id.result_img_refresh).performClick();
		// Advancing the main looper by a second lets the refresh animation end so the new request
		// is made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("位置已更新！", ShadowToast.getTextOfLatestToast());
		assertTrue(Start.until(() -> lv.getAdapter() != before));
		assertEquals("全聚德烤鸭店(前门店) 肯德基(前门店)", places(result));
	}

	/** an empty keyword asks for one and starts no search */
	@Test
	public void emptyKeywordStartsNoSearch() throws Exception {
		((EditText) home.findViewById(R.id.main_et_search)).setText("  ");
		home.findViewById(R.id.main_img_search).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		// A blank keyword is refused with a toast and starts no activity.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void placeRowDialsAndOpensItsMap() throws Exception {
		ResoultActivity result = search("美食");
		ListView lv = (ListView) result.findViewById(R.id.result_lv);
		View first = row(lv, 1);
		first.findViewById(R.id.result_tv_map).performClick();
		Activity map = Start.open(Start.next(result));
		// Only the start of the bubble text is checked because the text continues past the
		// latitude.
		assertTrue(text(map, R.id.map_bubbleText).startsWith("全聚德烤鸭店(前门店)\n东城区前门大街30号\n纬度：39.9177"));
		first.findViewById(R.id.make_phone).performClick();
		Intent dial = Start.next(result);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65112418", dial.getDataString());
	}

	/** the list's header is the keyword's app: its detail shows the company and dials the app's phone */
	@Test
	public void appDetailFromTheResultHeader() throws Exception {
		ResoultActivity result = search("美食");
		ListView lv = (ListView) result.findViewById(R.id.result_lv);
		// A keyword that has an app gets exactly one header row holding that app.
		assertEquals(1, lv.getHeaderViewsCount());
		assertEquals("大众点评", text(row(lv, 0), R.id.name));
		lv.performItemClick(row(lv, 0), 0, 0);
		ResoultDetailActivity detail = Start.open(Start.next(result));
		assertTrue(Start.until(() -> text(detail, R.id.result_detail_phone).equals("021-53559777")));
		assertEquals("service@dianping.example", text(detail, R.id.result_detail_email));
		assertEquals("http://www.dianping.example", text(detail, R.id.result_detail_net));
		assertEquals("12.6M", text(detail, R.id.result_tv_lager));
		Button phone = (Button) detail.findViewById(R.id.result_btn_phone);
		assertEquals(View.VISIBLE, phone.getVisibility());
		phone.performClick();
		// The detail's phone button dials the app's own number, not the one shown in the detail.
		assertEquals("tel:4008205527", Start.next(detail).getDataString());
	}

	/** a recommended app opens its detail with its screenshots and a download button */
	@Test
	public void appDetailFromTheRecommendedApps() throws Exception {
		// The wait is not asserted; the click below fails if the grid is still empty.
		Start.until(() -> !apps().isEmpty());
		GridView grid = (GridView) home.findViewById(R.id.main_item_grid_recommend);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		ResoultDetailActivity detail = Start.open(Start.next(home));
		assertTrue(Start.until(() -> text(detail, R.id.result_detail_number).equals("25800")));
		assertEquals("021-53559777", text(detail, R.id.result_detail_phone));
		// The screenshot container holds two children for this app.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.result_detail_liner_layout)).getChildCount());
		detail.findViewById(R.id.resut_btn_down_load).performClick();
		Intent download = Start.next(detail);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost:8380/download/dianping.apk", download.getDataString());
	}

	/** a keyword with no app: no header, so the first row is a place that opens no detail; a place with no
	 * phone or price shows so */
	@Test
	public void keywordWithoutApp() throws Exception {
		ResoultActivity result = search("超市");
		ListView lv = (ListView) result.findViewById(R.id.result_lv);
		// Without an app there is no header, so position 0 is already a place.
		assertEquals(0, lv.getHeaderViewsCount());
		assertEquals("物美超市(崇文门店)", places(result));
		assertEquals("暂无电话", text(row(lv, 0), R.id.phone));
		assertEquals("￥-", text(row(lv, 0), R.id.result_tv_price));
		lv.performItemClick(row(lv, 0), 0, 0);
		// A place row opens no detail, so the click starts nothing.
		assertNull(shadowOf(result).getNextStartedActivity());
	}

	/** the places are the ones near where the device is */
	@Test
	public void placesFollowTheDevicePosition() throws Exception {
		// The properties are set before the module is reopened, so the new home activity starts
		// with this position.
		System.setProperty("baidu.location.lng", "116.448");
		System.setProperty("baidu.location.addr", "北京市东城区建国门");
		home.finish();
		Start.menu(main, "叮搜");
		// home is reassigned so the helpers below act on the reopened screen.
		home = Start.open(Start.next(main));
		assertTrue(Start.until(() -> text(home, R.id.main_tv_gps).equals("北京市东城区建国门")));
		ResoultActivity result = search("美食");
		assertEquals("眉州东坡酒楼(建国门店)", places(result));
	}
}
