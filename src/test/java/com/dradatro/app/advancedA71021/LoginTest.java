/*
 * Tests login and registration, reached from the avatar in the user menu. One test registers a new
 * number, logs in with it, and checks the static Info.islogin flag and the user menu's label.
 * Other tests cover a number already taken, a wrong password, input too short to send, and social
 * login buttons. Social login should end in the failure toast and leave the user logged out.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.tool.Info;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Login and register, opened from the user menu's avatar. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	/**
	 * The avatar opens the login screen; Start.open builds the activity from the next started
	 * intent, and its result is taken as a LoginActivity.
	 */
	private static LoginActivity login(Activity main) throws Exception {
		main.findViewById(R.id.mine_img_top).performClick();
		return Start.open(Start.next(main));
	}

	private static void fill(Activity a, int name, String mobile, int password, String secret) {
		((EditText) a.findViewById(name)).setText(mobile);
		((EditText) a.findViewById(password)).setText(secret);
	}

	/**
	 * Opens registration from the login screen and submits the given number and password; it
	 * returns without waiting for the reply.
	 */
	private static Activity register(LoginActivity login, String mobile, String password) throws Exception {
		login.findViewById(R.id.login_bt_register).performClick();
		Activity register = Start.open(Start.next(login));
		fill(register, R.id.et_resiger_name, mobile, R.id.et_register_password, password);
		register.findViewById(R.id.bt_register).performClick();
		return register;
	}

	@Test
	public void aRegisteredUserLogsIn() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		LoginActivity login = login(main);
		Activity register = register(login, "13900000002", "abcdef");
		// A successful registration closes the registration screen, which then leaves the login
		// screen on top.
		assertTrue(Start.until(() -> register.isFinishing()));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		fill(login, R.id.et_login_name, "13900000002", R.id.et_login_password, "abcdef");
		login.findViewById(R.id.bt_login).performClick();
		assertTrue(Start.until(() -> login.isFinishing()));
		// The logged-in state is held in the static Info.islogin, not in the activity, so it is
		// read there.
		assertTrue(Info.islogin);
		assertEquals("用户名:13900000002", ((TextView) main.findViewById(R.id.mine_tv_ph)).getText().toString());
	}

	@Test
	public void aTakenNumberAndAWrongPasswordAreRefusedWithTheServersMessage() throws Exception {
		server = Start.server();
		LoginActivity login = login(Start.launch());
		// The member's number is already known to the server, so it answers with its "already
		// registered" message.
		Activity register = register(login, Start.MEMBER_MOBILE, "abcdef");
		assertTrue(Start.until(() -> "该用户已注册".equals(ShadowToast.getTextOfLatestToast())));
		// After the refusal the button is usable again and the screen stays open for another try.
		assertTrue(register.findViewById(R.id.bt_register).isEnabled());
		assertFalse(register.isFinishing());

		fill(login, R.id.et_login_name, Start.MEMBER_MOBILE, R.id.et_login_password, "654321");
		login.findViewById(R.id.bt_login).performClick();
		assertTrue(Start.until(() -> "用户名或密码不正确".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(login.isFinishing());
		assertFalse(Info.islogin);
	}

	@Test
	public void aShortNumberOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
		server = Start.server();
		LoginActivity login = login(Start.launch());
		// Each request shows a loading dialog, so an unchanged count of shown dialogs proves
		// nothing was sent.
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Seven digits fail the rule of an 11-digit number before the password is checked.
		fill(login, R.id.et_login_name, "1380000", R.id.et_login_password, Start.MEMBER_PASSWORD);
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("用户名由11位手机号码组成", ShadowToast.getTextOfLatestToast());
		// A five-character password fails the six-character minimum.
		fill(login, R.id.et_login_name, Start.MEMBER_MOBILE, R.id.et_login_password, "12345");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("密码至少需要6位", ShadowToast.getTextOfLatestToast());
		// no request: no loading dialog was shown
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void socialLoginEndsInTheFailureToast() throws Exception {
		server = Start.server();
		LoginActivity login = login(Start.launch());
		for (int button : new int[] { R.id.login_qq, R.id.login_weixin, R.id.login_sina }) {
			// Clearing toasts first ensures each button's toast is its own, not one left by the
			// previous button.
			ShadowToast.reset();
			login.findViewById(button).performClick();
			assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(Info.islogin);
		assertFalse(login.isFinishing());
	}
}
