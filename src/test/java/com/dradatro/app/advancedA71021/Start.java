package com.dradatro.app.advancedA71021;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Start-up steps the tests share: the stand-in server on main_url's port, a Wi-Fi network, and the
 * app started from its launcher the way a user meets it.
 */
public class Start {
	public static final String DATA = "stubs/server/app.json";

	public static StubServer server() throws Exception {
		return server(DATA);
	}

	public static StubServer server(String data) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String url = context.getString(R.string.main_url);
		int port = Integer.parseInt(url.substring(url.indexOf(':') + 1, url.indexOf('/')));
		wifi(context);
		return StubServer.start(port, data);
	}

	/** NetTask reads the network's type name, which Robolectric leaves empty. */
	private static void wifi(Context context) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** Runs the main looper until check holds (requests run on real threads), at most ten seconds. */
	public static boolean until(java.util.function.BooleanSupplier check) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (check.getAsBoolean())
				return true;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** The intent of the activity that from starts next, once it has asked for it. */
	public static Intent next(final Activity from) {
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity an intent names, created, started and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Launcher → splash → (help) → update check → the main screen, which is returned once it shows its modules. */
	public static Activity launch() throws Exception {
		Activity splash = Robolectric.buildActivity(Loading_splashActivity.class).setup().get();
		Activity next = open(next(splash));
		if (next instanceof HelpActivity) {
			next.findViewById(R.id.help_start).performClick();
			next = open(next(next));
		}
		final Activity main = open(next(next));
		until(() -> main.findViewById(R.id.conn_tv_title) != null);
		return main;
	}

	/** The first view under root whose text is text. */
	public static View text(View root, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}
}
