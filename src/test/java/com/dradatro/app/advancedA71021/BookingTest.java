/*
 * Robolectric tests for the booking module, each run against a fresh local server that setUp
 * starts and tearDown stops. The form helper launches the app, logs in, opens the booking menu and
 * waits until the server-built rows exist. The field helper then finds any row's input through its
 * label. A member fills the rows through the date and time dialogs, the spinner and text, then
 * submits. Other tests cover an incomplete form, which is refused before sending, and a guest, who
 * is sent to the login screen.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Bookings (MD008): the form built from the server's fields, sent by a member; a guest is asked to log in. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	/**
	 * Replaced before every test and stopped after it, so no test sees another's server state.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The input of the form row labelled label. */
	@SuppressWarnings("unchecked")
	static <T extends View> T field(Activity main, String label) {
		// Labels are shown with a trailing colon, so "电话" matches the text "电话:"; a missing row
		// fails with the label as the assertion message.
		View title = Start.text(main.findViewById(R.id.liner_contior), label + ":");
		assertNotNull(label, title);
		// The input is taken as child 1 of the label's parent, which holds only while each row
		// puts its label first and its input second.
		return (T) ((ViewGroup) title.getParent()).getChildAt(1);
	}

	/** A member's booking form, once its fields have come. */
	static Activity form() throws Exception {
		Activity main = Start.launch();
		Start.logIn(main);
		Start.menu(main, "预约");
		// The rows come from the server's reply after the screen opens, so the wait is for the
		// phone row, not just for the container.
		assertTrue(Start.until(() -> main.findViewById(R.id.liner_contior) != null
				&& Start.text(main.findViewById(R.id.liner_contior), "电话:") != null));
		return main;
	}

	@Test
	public void memberBooks() throws Exception {
		Activity main = form();
		// Giving the date field focus is what opens the date picker, which is then read as the
		// latest shown dialog.
		field(main, "预订日期").requestFocus();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 0 appears as "01" in the text checked below.
		date.updateDate(2016, 0, 31);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the date opens a time picker in a later step, so the test polls for it rather
		// than reading it at once.
		assertTrue(Start.until(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog));
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(18, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The field joins date and time as year-month-day hours:minutes, with 18 and 30 showing as
		// "18:30".
		assertTrue(Start.until(() -> "2016-01-31 18:30".equals(((EditText) field(main, "预订日期")).getText().toString())));
		((Spinner) field(main, "人数")).setSelection(1);
		((EditText) field(main, "姓名")).setText("张三");
		((EditText) field(main, "电话")).setText("13800000001");
		main.findViewById(R.id.order_bt).performClick();
		assertTrue(Start.until(() -> ShadowToast.showedToast("预订成功")));
		// After a successful booking, the submit button no longer accepts clicks.
		assertFalse(main.findViewById(R.id.order_bt).isClickable());
	}

	/** A field left empty is refused before anything is sent. */
	@Test
	public void emptyFieldRefused() throws Exception {
		// People count and phone are left empty, so the check fails; the toast is read without
		// waiting because the refusal happens before any request.
		Activity main = form();
		((EditText) field(main, "预订日期")).setText("2016-01-31 18:30");
		((EditText) field(main, "姓名")).setText("张三");
		main.findViewById(R.id.order_bt).performClick();
		assertEquals("亲！请填写完整!", ShadowToast.getTextOfLatestToast());
		assertTrue(main.findViewById(R.id.order_bt).isClickable());
	}

	/** A guest gets the login dialog instead of the form; its button opens the login. */
	@Test
	public void guestAskedToLogIn() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "预约");
		Start.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
		// No phone row was built, which shows the form stays closed to a guest.
		assertNull(Start.text(main.findViewById(R.id.liner_contior), "电话:"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Start.next(main).getComponent().getClassName().endsWith("LoginActivity"));
	}
}
