package com.dradatro.app.advancedA71021;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.tool.Info;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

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
	/**
	 * A relative path, resolved against the working directory the tests run in.
	 */
	public static final String DATA = "stubs/server/app.json";
	/** the member in the data file */
	public static final String MEMBER_MOBILE = "13800000001", MEMBER_PASSWORD = "123456";

	public static StubServer server() throws Exception {
		return server(DATA);
	}

	public static StubServer server(String data) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String url = context.getString(R.string.main_url);
		// main_url has no scheme, so the port lies between the first ':' and the first '/';
		// "host:8080/app/" gives 8080.
		int port = Integer.parseInt(url.substring(url.indexOf(':') + 1, url.indexOf('/')));
		// The network is set before the server starts, so the app's first request already sees
		// Wi-Fi.
		wifi(context);
		return StubServer.start(port, data);
	}

	/** The stand-in server over a copy of the data file that change alters (another app's settings). */
	public static StubServer server(Consumer<JSONObject> change) throws Exception {
		// OrderedField keeps the keys in the file's order when the changed copy is written back.
		JSONObject app = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8"), Feature.OrderedField);
		change.accept(app);
		File file = File.createTempFile("app", ".json");
		// The copy is removed when the JVM exits, not when its server stops.
		file.deleteOnExit();
		Files.write(file.toPath(), app.toJSONString().getBytes("UTF-8"));
		return server(file.getPath());
	}

	/** The module of the data's ModuleList whose MenuId is menuId. */
	public static JSONObject module(JSONObject app, String menuId) {
		for (Object m : app.getJSONArray("ModuleList"))
			if (menuId.equals(((JSONObject) m).getString("MenuId")))
				return (JSONObject) m;
		throw new AssertionError("no module " + menuId);
	}

	/** NetTask reads the network's type name, which Robolectric leaves empty. */
	private static void wifi(Context context) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Set by reflection because there is no setter for the type name.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** Runs the main looper until check holds (requests run on real threads), at most ten seconds. */
	public static boolean until(java.util.function.BooleanSupplier check) {
		// 200 passes with a 50 ms sleep each make ten seconds plus the idling time; on timeout it
		// returns false rather than throwing.
		for (int i = 0; i < 200; i++) {
			// Idling runs what background threads posted to the main thread, such as request
			// results.
			shadowOf(Looper.getMainLooper()).idle();
			// Checked before the first sleep, so a condition that already holds costs no wait.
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
		// getNextStartedActivity removes the intent it returns, so each started activity is seen
		// once; the result is null after the ten seconds.
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity an intent names, created, started and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name its component explicitly.
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The app's statics as a new process has them (the JVM keeps them between tests). */
	public static void newProcess() {
		Info.islogin = false;
		Info.bottom = 0;
		ReflectionHelpers.setStaticField(UpDateActivity.class, "flag", false);
	}

	/** Launcher → splash → (help) → update check → the main screen, which is returned once it shows its modules. */
	public static Activity launch() throws Exception {
		newProcess();
		Activity splash = Robolectric.buildActivity(Loading_splashActivity.class).setup().get();
		Activity next = open(next(splash));
		// The help screen is not always shown; when it is, its start button leads on.
		if (next instanceof HelpActivity) {
			next.findViewById(R.id.help_start).performClick();
			next = open(next(next));
		}
		// The screen after splash or help is the update check, which in turn starts the main
		// screen.
		final Activity main = open(next(next));
		// shown once the main screen has its menus and has opened its first module in place of the empty MiddleFragment
		until(() -> {
			Object first = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.center_frame);
			return first != null && first.getClass() != MiddleFragment.class;
		});
		return main;
	}

	/** Logs in from the main screen's user menu as the data file's member; returns once the login has finished. */
	public static void logIn(Activity main) throws Exception {
		main.findViewById(R.id.mine_img_top).performClick();
		LoginActivity login = open(next(main));
		((EditText) login.findViewById(R.id.et_login_name)).setText(MEMBER_MOBILE);
		((EditText) login.findViewById(R.id.et_login_password)).setText(MEMBER_PASSWORD);
		login.findViewById(R.id.bt_login).performClick();
		// The wait's result is not checked, so a failed login shows up only in the caller's later
		// assertions.
		until(() -> login.isFinishing());
	}

	/** The first view under root whose text is text. */
	public static View text(View root, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		// A TextView matches when its text contains text, ignoring case, so a short text can also
		// match a longer one.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Clicks the main screen's left-menu item called name (the way a user opens a module). */
	public static void menu(Activity main, String name) {
		android.widget.ListView lv = main.findViewById(R.id.left_lv);
		until(() -> row(lv, name) >= 0); // the menu fills once the main screen's APP_BASE answer is in
		int i = row(lv, name);
		if (i < 0)
			throw new AssertionError("no menu item " + name);
		// The position is passed as both position and id, and the view is made fresh from the
		// adapter.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** Clicks the main screen's user-menu (right drawer) item called name. */
	public static void userMenu(Activity main, String name) {
		android.widget.ListView lv = main.findViewById(R.id.right_lv);
		until(() -> row(lv, name) >= 0);
		clickRow(lv, name);
	}

	/** The position (headers counted) of the list's first row showing text; -1 if none (or no list). */
	public static int row(android.widget.ListView lv, String text) {
		android.widget.ListAdapter a = lv == null ? null : lv.getAdapter();
		// getView with no view to reuse builds a new view on every call, so rows scrolled out of
		// sight are still checked.
		for (int i = 0; a != null && i < a.getCount(); i++)
			if (text(a.getView(i, null, lv), text) != null)
				return i;
		return -1;
	}

	/** The shown list of the activity that has a row showing text, once there is one (requests run on threads); null if none. */
	public static android.widget.ListView list(Activity activity, String text) {
		final android.widget.ListView[] found = new android.widget.ListView[1];
		// The whole window is searched from its decor view, so lists inside fragments are found
		// too.
		until(() -> (found[0] = list(activity.getWindow().getDecorView(), text)) != null);
		return found[0];
	}

	private static android.widget.ListView list(View v, String text) {
		// isShown skips lists in hidden tabs or pages, so the list the user sees is returned.
		if (v instanceof android.widget.ListView && v.isShown() && row((android.widget.ListView) v, text) >= 0)
			return (android.widget.ListView) v;
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			android.widget.ListView lv = list(((android.view.ViewGroup) v).getChildAt(i), text);
			if (lv != null)
				return lv;
		}
		return null;
	}

	/** Clicks the list's row showing text. */
	public static void clickRow(android.widget.ListView lv, String text) {
		int i = row(lv, text);
		if (i < 0)
			throw new AssertionError("no row " + text);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** Clicks the waterfall's cell showing text (cells of a row each have their own click). */
	public static void clickCell(android.widget.ListView rows, String text) {
		View cell = text(rows.getAdapter().getView(row(rows, text), null, rows), text);
		// The text view itself may have no listener, so the click goes to the nearest ancestor
		// that has one.
		while (!cell.hasOnClickListeners())
			cell = (View) cell.getParent();
		cell.performClick();
	}

	/** Clicks a pull-to-refresh list's "more" footer (its last row). */
	public static void more(android.widget.ListView lv) {
		android.widget.ListAdapter a = lv.getAdapter();
		// The footer is the adapter's last position; the list must have at least one row.
		a.getView(a.getCount() - 1, null, lv).performClick();
	}

	/** The page the server answers to a GET of url (what a WebView given url would show). */
	public static String page(String url) throws Exception {
		// A real HTTP GET to the server; the stream is closed even if reading fails.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
