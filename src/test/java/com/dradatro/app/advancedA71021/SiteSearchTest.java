package com.dradatro.app.advancedA71021;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.NewsContentBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Site search (AppSearch): a tab per module, a keyword's results, a result's detail. */
@RunWith(RobolectricTestRunner.class)
public class SiteSearchTest {
	private StubServer server;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
		main = Start.launch();
		Start.menu(main, "站内搜索");
		// The search screen opens on the news tab and already lists news before any keyword is
		// typed.
		assertNotNull(Start.list(main, "欢迎使用"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void search(String key) {
		((EditText) main.findViewById(R.id.main_et)).setText(key);
		main.findViewById(R.id.main_sh).performClick();
	}

	/** The news tab: a keyword lists only the news holding it; a result opens the news. */
	@Test
	public void keywordFindsNews() throws Exception {
		search("十周年");
		// The list is looked up on every pass because the results may come in a different list
		// from the one shown before.
		assertTrue(Start.until(() -> Start.row(Start.list(main, "公司成立十周年"), "欢迎使用") < 0));
		Start.clickRow(Start.list(main, "公司成立十周年"), "公司成立十周年");
		Intent news = Start.next(main);
		assertTrue(news.getComponent().getClassName().endsWith("NewsDetailActivity"));
		assertEquals("公司成立十周年", ((NewsContentBean) news.getSerializableExtra("ImgUrl")).getTitle());
	}

	/** Another tab searches its own module; a product result opens the product. */
	@Test
	public void productTab() throws Exception {
		// Each tab searches its own module; the product tab lists products before a keyword is
		// given.
		Start.text(main.findViewById(R.id.seachtabs), "产品").performClick();
		assertNotNull(Start.list(main, "智能电视"));
		search("空调");
		assertTrue(Start.until(() -> Start.row(Start.list(main, "空调"), "智能电视") < 0));
		Start.clickRow(Start.list(main, "空调"), "空调");
		Activity product = Start.open(Start.next(main));
		assertTrue(Start.until(() -> "空调".equals(((TextView) product.findViewById(R.id.name)).getText().toString())));
	}

	/** A keyword that finds nothing, and no keyword at all, are said so. */
	@Test
	public void nothingFound() throws Exception {
		search("不存在的词");
		assertTrue(Start.until(() -> "本站内暂无此类型数据！".equals(ShadowToast.getTextOfLatestToast())));
		// A keyword of only spaces counts as empty and is refused at once, without a request, so
		// the toast is read without waiting.
		search("  ");
		assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
	}
}
