/*
 * Tests the news module against a local server: the list's paging and its waterfall style, a
 * failed request, a sub-class tab, and the detail's comments for a guest and for a logged-in
 * member. Each test starts its own server, so tearDown stops one only if it was made.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.NewsContentBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** News (MD001): a class's list and its pages, sub-classes, the detail with its comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	/**
	 * Opens the news module from the left menu, waits for a row with the title, clicks it and
	 * returns the resumed detail screen.
	 */
	private Activity detail(Activity main, String title) throws Exception {
		Start.menu(main, "新闻");
		Start.clickRow(Start.list(main, title), title);
		return Start.open(Start.next(main));
	}

	@Test
	public void listShowsTheFirstPageAndLoadsTheNextAtItsEnd() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "新闻");
		ListView list = Start.list(main, "欢迎使用");
		assertTrue(Start.row(list, "客户满意度调查结果") > 0);
		// A later item is missing from the first page; the first more brings page 2, and the
		// second more gets the no-more toast.
		assertEquals(-1, Start.row(list, "公司招聘启事"));
		Start.more(list);
		assertTrue(Start.until(() -> Start.row(list, "春节放假通知") > 0));
		Start.more(list);
		assertTrue(Start.until(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void inTheWaterfallStyleAnItemOpensItsDetail() throws Exception {
		// STL03 switches MD001 to the waterfall layout, whose cells carry their own clicks.
		server = Start.server(app -> Start.module(app, "MD001").put("LStyleNO", "STL03"));
		Activity main = Start.launch();
		Start.menu(main, "新闻");
		Start.clickCell(Start.list(main, "客户满意度调查结果"), "客户满意度调查结果");
		Intent intent = Start.next(main);
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The clicked news travels as a NewsContentBean under the ImgUrl extra.
		assertEquals("客户满意度调查结果", ((NewsContentBean) intent.getSerializableExtra("ImgUrl")).getTitle());
	}

	@Test
	public void aFailedRequestKeepsTheListAndSaysSo() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "新闻");
		ListView list = Start.list(main, "欢迎使用");
		int rows = list.getAdapter().getCount();
		// Stopping the server makes the next page request fail; the list must keep its row count
		// and show the no-data toast.
		server.stop();
		Start.more(list);
		assertTrue(Start.until(() -> "没有数据了！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(rows, list.getAdapter().getCount());
	}

	@Test
	public void aTabWithSubClassesListsThemAndOneDrillsDown() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "新闻");
		Start.list(main, "欢迎使用");
		Start.text(main.findViewById(R.id.tabs), "行业动态").performClick();
		// The tab's list shows sub-classes; clicking one lists only that sub-class's news, so an
		// item from its sibling must be absent.
		Start.clickRow(Start.list(main, "国内资讯"), "国内资讯");
		ListView sub = Start.list(main, "国内市场持续升温");
		assertTrue(Start.row(sub, "行业标准正式发布") > 0);
		assertEquals(-1, Start.row(sub, "国际展会在德国开幕"));
	}

	@Test
	public void aGuestSeesTheCommentsAndIsAskedToLogInToPost() throws Exception {
		server = Start.server();
		Activity detail = detail(Start.launch(), "欢迎使用");
		assertEquals("欢迎使用", ((TextView) detail.findViewById(R.id.titlestr)).getText().toString());
		Start.list(detail, "写得很好。");
		// As a guest, sending opens the please-login dialog, and its positive button leads to
		// LoginActivity.
		detail.findViewById(R.id.send_comm).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(detail.getString(R.string.pleaselogin), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), Start.next(detail).getComponent().getClassName());
	}

	@Test
	public void aLoggedInUsersCommentIsPostedAndComesBackInTheList() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.logIn(main);
		Activity detail = detail(main, "公司成立十周年");
		EditText edit = (EditText) detail.findViewById(R.id.comment_edit);
		// An empty comment box is refused with a toast before any text is entered.
		detail.findViewById(R.id.send_comm).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		edit.setText("祝贺十周年！");
		detail.findViewById(R.id.send_comm).performClick();
		// Start.list waits until the posted comment comes back in the list, and then the success
		// toast is checked.
		ListView comments = Start.list(detail, "祝贺十周年！");
		assertEquals(detail.getString(R.string.comment_yes), ShadowToast.getTextOfLatestToast());
		android.view.View mine = comments.getAdapter().getView(Start.row(comments, "祝贺十周年！"), null, comments);
		// The new row shows the relative time and the member's mobile as author, and the edit box
		// is cleared after posting.
		assertEquals("刚刚", ((TextView) mine.findViewById(R.id.comment_item_time)).getText().toString());
		assertEquals(Start.MEMBER_MOBILE, ((TextView) mine.findViewById(R.id.comment_item_name)).getText().toString());
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void aCommentWithQuotesIsPostedAsWritten() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.logIn(main);
		Activity detail = detail(main, "公司成立十周年");
		((EditText) detail.findViewById(R.id.comment_edit)).setText("他说\"好\"");
		detail.findViewById(R.id.send_comm).performClick();
		// Quotes inside the text must reach the server and come back unchanged in the list.
		assertNotNull(Start.list(detail, "他说\"好\""));
		assertEquals(detail.getString(R.string.comment_yes), ShadowToast.getTextOfLatestToast());
	}
}
