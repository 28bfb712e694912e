/*
 * Checks the collect button of the news detail end to end under Robolectric against a StubServer
 * that each test starts and tearDown stops. The first test collects an item twice, expects one row
 * in the favourites list, opens the kept page and deletes it through the context menu. The second
 * makes the home an Index16 style and checks that an item with no page is kept with its HTML
 * content. Navigation goes through the Start helpers: each next started intent is opened as the
 * following activity.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Favourites (user menu "Favorites"): a news item kept from its detail shows, opens, and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private StubServer server;

	@After
	public void tearDown() {
		// The null check covers a test that fails before Start.server returns.
		if (server != null)
			server.stop();
	}

	@Test
	public void aKeptItemShowsOnceOpensItsPageAndIsDeleted() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "新闻");
		Start.clickRow(Start.list(main, "公司成立十周年"), "公司成立十周年");
		Activity detail = Start.open(Start.next(main));
		detail.findViewById(R.id.collection).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// A second collect of the same item; the count check below expects it not to add a second
		// row.
		detail.findViewById(R.id.collection).performClick();

		Start.userMenu(main, "我的收藏");
		Activity kept = Start.open(Start.next(main));
		ListView list = Start.list(kept, "公司成立十周年");
		assertEquals(1, list.getAdapter().getCount());

		Start.clickRow(list, "公司成立十周年");
		Activity page = Start.open(Start.next(kept));
		assertEquals("公司成立十周年", ((TextView) page.findViewById(R.id.titlestr)).getText().toString());
		// The Robolectric shadow reports the last address the favourites WebView was asked to
		// load, and Start.page fetches that page's text.
		String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_webView)).getLastLoadedUrl();
		assertTrue(Start.page(url).contains("公司成立十周年"));

		// Instead of a long press, the test hands onContextItemSelected a delete item whose menu
		// info points at row 0 of the list.
		kept.onContextItemSelected(new RoboMenuItem(R.id.item_delete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(list, 0, 0);
			}
		});
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aHomeNewsItemWithoutAPageIsKeptWithItsContent() throws Exception {
		// Index16 on module 0 gives a home screen that lists the item "新品上市", which has content
		// but no page address.
		server = Start.server(app -> app.getJSONArray("ModuleList").getJSONObject(0).put("StyleNO", "Index16"));
		Activity main = Start.launch();
		Start.clickRow(Start.list(main, "新品上市"), "新品上市");
		Activity detail = Start.open(Start.next(main));
		detail.findViewById(R.id.collection).performClick();

		Start.userMenu(main, "我的收藏");
		Activity kept = Start.open(Start.next(main));
		Start.clickRow(Start.list(kept, "新品上市"), "新品上市");
		Activity page = Start.open(Start.next(kept));
		String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_webView)).getLastLoadedUrl();
		// The stored address is the percent-encoded data: URI built by NewsDetailActivity, so it
		// is decoded before looking for the content text.
		assertTrue(android.net.Uri.decode(url).contains("本店新到一批产品。"));
	}
}
