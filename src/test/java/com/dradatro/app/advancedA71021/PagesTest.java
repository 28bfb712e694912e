/*
 * Checks the single-page and lottery modules through the URL their WebView was last given,
 * fetching that URL from the server with Start.page to confirm the page content. Also checks the
 * about-us card and the RSS title against what the server sent. Each test starts its own server,
 * so tearDown stops one only if it was made.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.tool.UtilsTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Single page (MD005) and lottery: the pages their WebViews open; about us and RSS: what the server sent. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	/** The URL the shown module's WebView was given once it ends with end. */
	private static String webUrl(Activity main, String end) {
		// A lambda cannot assign a local, so a one-element array holds the last URL seen; it is
		// returned even if until gives up, so the caller's assertion shows what was actually
		// loaded.
		final String[] url = new String[1];
		Start.until(() -> {
			WebView web = (WebView) main.findViewById(R.id.lottery_web);
			// Both modules render into lottery_web. String.valueOf turns a null URL into the
			// string "null", so endsWith never throws while the page is still unloaded.
			return web != null && String.valueOf(url[0] = shadowOf(web).getLastLoadedUrl()).endsWith(end);
		});
		return url[0];
	}

	private static String shown(Activity main, int id) {
		View v = main.findViewById(id);
		// Returns null while the view is not in the shown layout yet, so until keeps polling.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	@Test
	public void singlePageOpensTheModulesPageUnderMainUrl() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "单页");
		String url = webUrl(main, "");
		assertEquals("http://" + main.getString(R.string.main_url) + "Wap/Page.php?Mid=105", url);
		assertTrue(Start.page(url).contains("我们是一家专注于移动应用的公司。"));
	}

	@Test
	public void lotteryNamesTheDeviceForAGuestAndTheMemberOnceLoggedIn() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "彩票");
		// For a guest, mid carries the device id; after logIn the menu item is clicked again and
		// mid must become the member's id 1.
		String device = UtilsTool.getDeviceIEME(main);
		String guest = webUrl(main, "");
		assertEquals("http://" + main.getString(R.string.main_url) + "Wap/Ext/Lottery.php?rid=A71021&mid=" + device, guest);
		assertTrue(Start.page(guest).contains("幸运大抽奖"));
		Start.logIn(main);
		Start.menu(main, "彩票");
		// The WebView may still hold the guest URL, so webUrl waits for one ending in &mid=1.
		String member = webUrl(main, "&mid=1");
		assertTrue(member, member.endsWith("&mid=1"));
		assertTrue(Start.page(member).contains("参与编号：1"));
	}

	@Test
	public void aboutUsShowsTheCompanyCard() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "关于我们");
		assertTrue(Start.until(() -> "示例科技有限公司".equals(shown(main, R.id.name))));
		assertEquals("广东-深圳", shown(main, R.id.suozaidi));
		assertEquals("13800138000", shown(main, R.id.company_mobile));
		assertEquals("10001", shown(main, R.id.company_qq));
		assertEquals("http://www.example.com", shown(main, R.id.internet));
	}

	@Test
	public void aboutUsWithoutQQOrWebHidesThoseRows() throws Exception {
		// Blanking QQ and Web in AboutUs must hide exactly those two rows.
		server = Start.server(app -> app.getJSONObject("AboutUs").fluentPut("QQ", "").fluentPut("Web", ""));
		Activity main = Start.launch();
		Start.menu(main, "关于我们");
		assertTrue(Start.until(() -> "示例科技有限公司".equals(shown(main, R.id.name))));
		assertEquals(View.GONE, main.findViewById(R.id.ll_company_qq).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.liner_com_internet).getVisibility());
	}

	@Test
	public void rssShowsTheSubscriptionsName() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "RSS");
		assertTrue(Start.until(() -> "示例科技新闻订阅".equals(shown(main, R.id.name))));
		assertEquals("新闻订阅", shown(main, R.id.conn_tv_title));
	}
}
