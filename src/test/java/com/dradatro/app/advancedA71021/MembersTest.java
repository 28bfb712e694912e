/*
 * Exercises the members module from the left menu: the company list with its paging and sub-class
 * tabs, a company's tabbed screen (card, products, map), and the waterfall list style. setUp
 * starts each test's server from the data file, and the waterfall test swaps it for one over an
 * altered copy. Requests answer on other threads, so rows and fields are found by their shown text
 * through Start's helpers, which run the main looper until the expected text appears or ten
 * seconds pass.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.view.PagerContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Members (MD002): the companies' list, a company's card, its map and its products. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The shown list with a row showing text (fails if none comes). */
	static ListView list(Activity a, String text) {
		// Start.list returns null once its polling gives up, so the assertion names the missing
		// text instead of letting a later call fail with a NullPointerException.
		ListView lv = Start.list(a, text);
		assertNotNull(text, lv);
		return lv;
	}

	/** A tab of the company screen, built as its TabHost would (child activities don't start under Robolectric). */
	static <T extends Activity> T tab(Activity group, Class<T> c) {
		// The intent names c with group as its context, setParent makes the child see group as its
		// parent as a TabHost child would, and setup runs create, start and resume before the
		// instance is returned.
		ActivityController<T> ac = Robolectric.buildActivity(c, new Intent(group, c));
		shadowOf(ac.get()).setParent(group);
		return ac.setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The members' list → a company: its card, its dial, a picture, its map. */
	@Test
	public void companyCardAndMap() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "会员");
		ListView lv = list(main, "味美餐厅");
		// The name and the region sit in the same row, so both texts resolve to one position.
		assertEquals(Start.row(lv, "味美餐厅"), Start.row(lv, "广东  深圳"));
		Start.clickRow(lv, "味美餐厅");
		Activity group = Start.open(Start.next(main));
		assertTrue(group instanceof MemBerGroupActivity);

		Activity card = tab(group, MenBerDetailActivity.class);
		// The card fetches its detail over the network, so until polls the looper until the name
		// arrives, for up to ten seconds.
		assertTrue(Start.until(() -> "味美餐厅".equals(text(card, R.id.name))));
		assertEquals("广东-深圳", text(card, R.id.suozaidi));
		assertEquals("南山区美食街1号", text(card, R.id.address));
		assertEquals("http://www.company1.example", text(card, R.id.company_internet));
		// The mobile row must start a dial intent, not a direct call, carrying the number from the
		// data file as a tel: URI.
		card.findViewById(R.id.ll_company_mobile).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());

		ViewPager pictures = ((PagerContainer) card.findViewById(R.id.pager_container)).getViewPager();
		// The company has two pictures, so the pager gets two children; clicking index 1 must open
		// the big-picture screen at item 1, shown as 2/2.
		assertTrue(Start.until(() -> pictures.getChildCount() == 2));
		pictures.getChildAt(1).performClick();
		Activity big = Start.open(Start.next(card));
		assertEquals(1, ((ViewPager) big.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("2/2", text(big, R.id.firstnum) + "/" + text(big, R.id.lastnum));

		Activity map = tab(group, BaiduMapActivity.class);
		// The bubble is read right after setup, without polling, so the map tab must have filled
		// it by then.
		String shown = text(map, R.id.map_bubbleText);
		assertTrue(shown, shown.contains("味美餐厅") && shown.contains("22.51") && shown.contains("113.91"));
	}

	@Test
	public void inTheWaterfallStyleACompanyOpensItsScreen() throws Exception {
		// The server from setUp holds the port, so it is stopped before the one over altered data
		// starts; tearDown then stops the new one.
		server.stop();
		// STL03 turns MD002 into the waterfall layout, whose cells each have their own click,
		// hence clickCell rather than clickRow.
		server = Start.server(app -> Start.module(app, "MD002").put("LStyleNO", "STL03"));
		Activity main = Start.launch();
		Start.menu(main, "会员");
		Start.clickCell(list(main, "味美餐厅"), "味美餐厅");
		Intent intent = Start.next(main);
		assertEquals(MemBerGroupActivity.class.getName(), intent.getComponent().getClassName());
		// The chosen company travels as a serialized MemberListBean under the memberbean extra.
		assertEquals("味美餐厅", ((MemberListBean) intent.getSerializableExtra("memberbean")).getTitle());
	}

	/** The company's products tab lists only its products; one opens the product's detail. */
	@Test
	public void companyProducts() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "会员");
		Start.clickRow(list(main, "味美餐厅"), "味美餐厅");
		Activity group = Start.open(Start.next(main));
		Activity products = tab(group, MenBerProductListActivity.class);
		ListView lv = list(products, "智能电视");
		assertTrue(Start.row(lv, "空调") > 0 && Start.row(lv, "冰箱") > 0);
		// A product of another company must be absent: this tab lists only the chosen company's
		// products.
		assertEquals(-1, Start.row(lv, "洗衣机"));
		Start.clickRow(lv, "空调");
		Activity detail = Start.open(Start.next(products));
		assertTrue(Start.until(() -> "空调".equals(text(detail, R.id.name))));
		assertEquals("味美餐厅", text(detail, R.id.company));
	}

	/** The list's "more" loads page 2, then says there is no more. */
	@Test
	public void listPages() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "会员");
		ListView lv = list(main, "味美餐厅");
		assertEquals(-1, Start.row(lv, "咖啡小栈"));
		Start.more(lv);
		// more clicks the footer, and page 2 arrives asynchronously, so the test waits for a row
		// from it.
		assertTrue(Start.until(() -> Start.row(lv, "咖啡小栈") > 0));
		Start.more(lv);
		assertTrue(Start.until(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast())));
		// After the second more there must still be 11 data rows. Header and footer views are
		// subtracted from the adapter count, so the refused third page adds none.
		assertEquals(11, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
	}

	/** A class with sub-classes lists them; a sub-class opens its own companies. */
	@Test
	public void subClasses() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "会员");
		list(main, "味美餐厅");
		// Start.text finds the tab by its label among the tab strip's descendants.
		Start.text(main.findViewById(R.id.tabs), "科技企业").performClick();
		ListView classes = list(main, "软件开发");
		assertTrue(Start.row(classes, "电子硬件") > 0);
		Start.clickRow(classes, "软件开发");
		// Clicking a sub-class replaces the list with that sub-class's companies; a company of the
		// sibling sub-class must not appear.
		ListView lv = list(main, "示例软件公司");
		assertTrue(Start.row(lv, "云端信息技术") > 0);
		assertEquals(-1, Start.row(lv, "华芯电子"));
	}

	/** A company without web site or pictures hides them. */
	@Test
	public void companyWithoutSiteOrPictures() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "会员");
		Start.clickRow(list(main, "老北京面馆"), "老北京面馆");
		Activity group = Start.open(Start.next(main));
		Activity card = tab(group, MenBerDetailActivity.class);
		assertTrue(Start.until(() -> "老北京面馆".equals(text(card, R.id.name))));
		// With no web site the site row is GONE, and with no pictures the whole picture pager is
		// GONE too.
		assertEquals(View.GONE, card.findViewById(R.id.ll_company_internet).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.my_viewpager).getVisibility());
	}
}
