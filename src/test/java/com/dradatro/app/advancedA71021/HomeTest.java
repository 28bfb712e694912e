/*
 * Tests the home module in several tile styles. Each test builds a server whose data is edited
 * first, mostly by changing the first module's StyleNO. It then launches and waits for a view that
 * only that style has, and clicks tiles. A tile should either open an activity, which Start.next
 * reports, or swap the fragment in the centre frame, which center reads. Edge cases cover a home
 * with fewer tiles than slots, a tile whose module is missing, and a home with no data.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.LotteryFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home module (MD000): the tiles of a few styles, and what a tile opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	/**
	 * Returns the fragment currently in the centre frame, which is how the tests tell which module
	 * a tile opened.
	 */
	private static Object center(Activity main) {
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	/** The server over the data with the home module in style styleNO. */
	private static StubServer home(String styleNO) throws Exception {
		// Treats the first ModuleList entry as the home module and sets its style before the
		// server starts.
		return Start.server(app -> app.getJSONArray("ModuleList").getJSONObject(0).put("StyleNO", styleNO));
	}

	/** The main screen once the home view holding id shows. */
	private static Activity launch(int id) throws Exception {
		// The home view is built after the server replies, so launch polls until a view unique to
		// the expected style exists.
		Activity main = Start.launch();
		assertTrue(Start.until(() -> main.findViewById(id) != null));
		return main;
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void index02TilesOpenTheirModuleAndTheFavourites() throws Exception {
		server = Start.server();
		// With the data unedited, the home shows the Index02 tiles, which include main_img_7.
		Activity main = launch(R.id.main_img_7);
		main.findViewById(R.id.main_img_7).performClick();
		assertEquals(CollectActivity.class.getName(), Start.next(main).getComponent().getClassName());
		main.findViewById(R.id.main_img_1).performClick();
		assertTrue(Start.until(() -> center(main) instanceof NewsFragment));
		assertEquals("新闻", text(main, R.id.conn_tv_title));
	}

	@Test
	public void index02WithFewerTilesShowsThemAndItsEmptyTilesDoNothing() throws Exception {
		server = Start.server(app -> {
			JSONArray tiles = app.getJSONObject("Index").getJSONObject("Index02").getJSONArray("List");
			// Cuts the tile list to its first three entries by removing index 3 until the size is
			// 3; a list of five loses two entries.
			while (tiles.size() > 3)
				tiles.remove(3);
		});
		Activity main = launch(R.id.main_img_7);
		main.findViewById(R.id.main_img_7).performClick();
		// Slot 7 still exists in the layout but has no tile behind it, so clicking it starts
		// nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.main_img_1).performClick();
		assertTrue(Start.list(main, "欢迎使用") != null);
	}

	@Test
	public void index07ShowsNamedTilesOverTheBackground() throws Exception {
		server = home("Index07");
		Activity main = launch(R.id.style7_include1);
		View first = main.findViewById(R.id.style7_include1);
		assertEquals("图片", text(first, R.id.style_tv));
		assertEquals("关于我们", text(main.findViewById(R.id.style7_include7), R.id.style_tv));
		first.performClick();
		assertTrue(Start.until(() -> center(main) instanceof ImageFragment));
		assertTrue(Start.list(main, "日出云海") != null); // its reply is in before the next test starts
	}

	@Test
	public void index17TilesOpenTheMessagesAndAModule() throws Exception {
		server = home("Index17");
		Activity main = launch(R.id.style17_image01);
		assertEquals("我的消息", text(main, R.id.style17_tx01));
		assertEquals("彩票", text(main, R.id.style17_tx05));
		main.findViewById(R.id.style17_image01).performClick();
		assertEquals(MsgActivity.class.getName(), Start.next(main).getComponent().getClassName());
		main.findViewById(R.id.style17_image05).performClick();
		assertTrue(Start.until(() -> center(main) instanceof LotteryFragment));
	}

	@Test
	public void aTileOfAModuleTheAppLacksSaysSo() throws Exception {
		server = Start.server(app -> {
			app.getJSONArray("ModuleList").getJSONObject(0).put("StyleNO", "Index07");
			JSONArray modules = app.getJSONArray("ModuleList");
			// The ModuleList entries are fastjson objects, so each is cast to read its MenuId;
			// this drops the images module that the first Index07 tile points to.
			modules.removeIf(m -> "MD006".equals(((com.alibaba.fastjson.JSONObject) m).getString("MenuId")));
		});
		Activity main = launch(R.id.style7_include1);
		main.findViewById(R.id.style7_include1).performClick();
		assertEquals("暂无此模块！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aHomeWithoutDataSaysSo() throws Exception {
		// The default home style is Index02, so removing that block leaves the home without tiles.
		server = Start.server(app -> app.getJSONObject("Index").remove("Index02"));
		Start.launch();
		assertTrue(Start.until(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast())));
	}
}
