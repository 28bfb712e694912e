package com.dradatro.app.advancedA71021;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Start-up steps the tests share: the stand-in server on main_url's port, and a Wi-Fi network. */
public class TestNet {
	public static final String DATA = "stubs/server/app.json";

	public static StubServer startServer(Context context) throws Exception {
		String url = context.getString(R.string.main_url);
		int port = Integer.parseInt(url.substring(url.indexOf(':') + 1, url.indexOf('/')));
		wifi(context);
		return StubServer.start(port, DATA);
	}

	/** NetTask reads the network's type name, which Robolectric leaves empty. */
	private static void wifi(Context context) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}
}
