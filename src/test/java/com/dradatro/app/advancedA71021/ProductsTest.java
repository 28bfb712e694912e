/*
 * Tests the products module from the left menu: a product's detail with and without pictures,
 * lower price and shop link, and the list's paging and tabs. setUp starts a fresh server for each
 * test and tearDown stops it. Detail fields load over the network, so the product helper returns
 * only once the name has been shown.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.view.PagerContainer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Products (MD004): a class's list, its tabs and pages, a product's detail with its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens a product from the module's list; returns its detail once it has loaded. */
	static Activity product(String title) throws Exception {
		// Each call launches the app afresh, resetting its static state through Start.launch.
		Activity main = Start.launch();
		Start.menu(main, "产品");
		ListView lv = Start.list(main, title);
		assertNotNull(title, lv);
		Start.clickRow(lv, title);
		Activity detail = Start.open(Start.next(main));
		// Waits until the detail's name equals the title, proving the detail request has answered.
		assertTrue(Start.until(() -> title.equals(text(detail, R.id.name))));
		return detail;
	}

	@Test
	public void productDetailWithPictures() throws Exception {
		Activity detail = product("智能电视");
		assertEquals("家用电器", text(detail, R.id.fenlei));
		assertEquals("味美餐厅", text(detail, R.id.company));
		assertEquals("￥3999", text(detail, R.id.price));
		assertEquals("￥3599", text(detail, R.id.price_lower));
		assertEquals("http://shop.example/item1", text(detail, R.id.tv_buy_url_));
		// 1/2 is the picture pager's position over two pictures. Clicking the first must open
		// ProductImageDetail, whose last number is 2.
		assertEquals("1/2", text(detail, R.id.tv_page));
		ViewPager pictures = ((PagerContainer) detail.findViewById(R.id.pager_container)).getViewPager();
		assertTrue(Start.until(() -> pictures.getChildCount() > 0));
		pictures.getChildAt(0).performClick();
		Activity big = Start.open(Start.next(detail));
		assertTrue(big instanceof ProductImageDetail);
		assertEquals("2", text(big, R.id.lastnum));
	}

	/** A product without pictures, lower price or shop link hides those rows. */
	@Test
	public void productWithoutExtras() throws Exception {
		Activity detail = product("微波炉");
		// With no pictures, no lower price and no shop link, the pager, the lower-price row and
		// the buy link are all GONE.
		assertEquals(View.GONE, detail.findViewById(R.id.my_viewpager).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.re_price_lower).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.buy_url).getVisibility());
	}

	/** Another tab lists its own class; "more" loads page 2, then says there is no more. */
	@Test
	public void tabsAndPages() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "产品");
		ListView lv = Start.list(main, "智能电视");
		// The first more loads page 2, and the second is refused with the no-more toast.
		Start.more(lv);
		assertTrue(Start.until(() -> Start.row(lv, "电烤箱") > 0));
		Start.more(lv);
		assertTrue(Start.until(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast())));
		// Switching tabs must show that class's own list, which does not contain the first tab's
		// product.
		Start.text(main.findViewById(R.id.tabs), "办公用品").performClick();
		ListView office = Start.list(main, "办公椅");
		assertNotNull(office);
		assertEquals(-1, Start.row(office, "智能电视"));
	}
}
