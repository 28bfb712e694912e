/*
 * Checks that the my-comments screen lists only the logged-in member's comments. The data gets an
 * extra comment by another member, and the list must still hold a single row.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My comments (user menu "Comment"): what the logged-in user posted. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	@Test
	public void showsTheCommentsThisUserPosted() throws Exception {
		// The added comment has MemberId 2, a different member from the one logIn uses, so it must
		// be left out of the list.
		server = Start.server(app -> app.getJSONArray("Comments").add(new com.alibaba.fastjson.JSONObject()
				.fluentPut("id", "2").fluentPut("MemberId", "2").fluentPut("ContentId", "1")
				.fluentPut("Title", "欢迎使用").fluentPut("Content", "别人的评论").fluentPut("ReplyTime", "2015-01-03 10:00:00")));
		Activity main = Start.launch();
		Start.logIn(main);
		Start.userMenu(main, "我的评论");
		Activity mine = Start.open(Start.next(main));
		ListView list = Start.list(mine, "写得很好。");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("欢迎使用", ((TextView) row.findViewById(R.id.comm_title)).getText().toString());
		// The date cell shows only the day part of the comment's time, without hours.
		assertEquals("2015-01-02", ((TextView) row.findViewById(R.id.comm_date)).getText().toString());
	}
}
