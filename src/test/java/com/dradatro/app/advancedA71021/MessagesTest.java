/*
 * Covers the messages screen from the user menu, for a logged-in member and for a guest, and the
 * messages screen a push notification click opens. Each test starts its own server, so tearDown
 * stops one only if it was made.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Messages (user menu "Msg"): all, and the member's own; the login prompt; the push messages screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	@Test
	public void aMemberSeesAllMessagesThenThoseOfItsGroup() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.logIn(main);
		Start.userMenu(main, "我的消息");
		Activity msg = Start.open(Start.next(main));
		ListView list = Start.list(msg, "系统消息");
		// Three messages come from the data file; the second tab then narrows the list to the
		// single message for the member's group.
		assertEquals(3, list.getAdapter().getCount());
		msg.findViewById(R.id.my_comment_tx2).performClick();
		assertTrue(Start.until(() -> list.getAdapter().getCount() == 1));
		assertTrue(Start.row(list, "VIP会员专享") >= 0);
	}

	@Test
	public void aGuestIsAskedToLogInAndCancelLeaves() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.userMenu(main, "我的消息");
		Activity msg = Start.open(Start.next(main));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(msg.getString(R.string.pleaselogin), shadowOf(dialog).getMessage().toString());
		// The dialog's positive button must send the guest to LoginActivity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), Start.next(msg).getComponent().getClassName());
		// A fresh MsgActivity is opened so that its own dialog's negative button can be shown to
		// finish the screen.
		Activity again = Start.open(new Intent(main, MsgActivity.class));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Start.until(() -> again.isFinishing()));
	}

	@Test
	public void aPushNotificationClickOpensTheMessagesAndBackGoesToTheMainScreen() throws Exception {
		server = Start.server();
		Start.logIn(Start.launch());
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast is delivered through the main looper, so idle runs the receiver before the
		// application's next started activity is read.
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent push = shadowOf(app).getNextStartedActivity();
		assertEquals(MsgPushActivity.class.getName(), push.getComponent().getClassName());
		// The receiver starts the screen from a non-activity context, and Android requires
		// FLAG_ACTIVITY_NEW_TASK for that.
		assertTrue((push.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Activity msg = Start.open(push);
		ListView list = Start.list(msg, "欢迎使用本应用。");
		assertEquals(3, list.getAdapter().getCount());
		msg.findViewById(R.id.news_detail_back).performClick();
		assertTrue(msg.isFinishing());
		// Back finishes the push screen and starts SlidingActivity, so the user lands on the main
		// screen instead of leaving the app.
		assertEquals(SlidingActivity.class.getName(), Start.next(msg).getComponent().getClassName());
	}
}
