/*
 * Robolectric tests of the launch flow and the main screens, each against a StubServer started
 * through Start.server and stopped in tearDown. Start.server can take a function that edits the
 * app JSON before it is served, which is how tests switch the home style, version, AppId or phone
 * number. The layout under test depends on module 0's StyleNO: the default data gives
 * SlidingActivity with left and right drawers, Index13 gives SlidingBottomActivity and Index16
 * gives SlidingBottomActivity2. The helpers read the centre fragment, the title bar, a pixel of a
 * drawn view and a module index from the static Info.mLeftAppInfoList; aboutUs reads the data file
 * from disk.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.fragment.BottomleftFragment;
import com.dradatro.app.advancedA71021.fragment.EducationFragment;
import com.dradatro.app.advancedA71021.fragment.MainFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.About_usParser;
import com.dradatro.app.advancedA71021.tool.Info;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start and the main screens: splash, help, update check, drawers, bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	/**
	 * The fragment now in the centre frame, used to tell which screen a tab or menu opened.
	 */
	private static Object center(Activity main) {
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	private static String title(Activity main) {
		return ((TextView) main.findViewById(R.id.conn_tv_title)).getText().toString();
	}

	/** The home module's style, on a copy of the data. */
	private static StubServer serverWithHome(final String styleNO) throws Exception {
		// Only module 0's StyleNO changes; the launched activity class follows from it.
		return Start.server(app -> app.getJSONArray("ModuleList").getJSONObject(0).put("StyleNO", styleNO));
	}

	@Test
	public void firstRunShowsTheHelpAndALaterRunSkipsIt() {
		Activity first = Robolectric.buildActivity(Loading_splashActivity.class).setup().get();
		// The first splash goes to the help; the second run in the same test goes to the update
		// check, so the first run leaves state the second reads.
		assertEquals(HelpActivity.class.getName(), Start.next(first).getComponent().getClassName());
		Activity later = Robolectric.buildActivity(Loading_splashActivity.class).setup().get();
		assertEquals(UpDateActivity.class.getName(), Start.next(later).getComponent().getClassName());
	}

	@Test
	public void sameVersionOpensTheDrawerMainWithItsMenus() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		assertTrue(main instanceof SlidingActivity);
		assertTrue(Start.until(() -> center(main) instanceof MainFragment));
		assertNotNull(Start.text(main.findViewById(R.id.left_frame), "新闻"));
		assertNotNull(Start.text(main.findViewById(R.id.right_frame), "我的收藏"));
	}

	@Test
	public void theHomeComesBackAfterTheScreenTurns() throws Exception {
		server = Start.server();
		Activity first = Start.launch();
		// A second SlidingActivity built from the launch intent, so the test holds a controller it
		// can call recreate on.
		ActivityController<SlidingActivity> main = Robolectric.buildActivity(SlidingActivity.class, first.getIntent()).setup();
		assertTrue(Start.until(() -> center(main.get()) instanceof MainFragment));
		// recreate destroys and rebuilds the activity as a rotation does; the home tile must
		// appear again in the new instance.
		main.recreate();
		assertTrue(Start.until(() -> main.get().findViewById(R.id.main_img_1) != null));
	}

	/** The main screen shows its pictures: the menu button's shape under its word, the home's tiles, the user menu's icons. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMainScreenShowsItsPictures() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Button menu = main.findViewById(R.id.img_left);
		assertEquals("菜单", menu.getText().toString());
		// An opaque pixel at half the width and a tenth of the height shows the button's shape is
		// drawn above its text.
		assertEquals(0xff, Color.alpha(pixel(menu, 0.5f, 0.1f)));
		assertTrue(Start.until(() -> main.findViewById(R.id.main_img_1) != null));
		ImageView tile = main.findViewById(R.id.main_img_1);
		assertTrue(Start.until(() -> tile.getDrawable() instanceof BitmapDrawable));
		assertEquals(0xff, Color.alpha(pixel(tile, 0.5f, 0.5f)));
		ListView user = main.findViewById(R.id.right_lv);
		// The first user menu row is built directly from the adapter with no convertView and drawn
		// on its own.
		assertEquals(0xff, Color.alpha(pixel(user.getAdapter().getView(0, null, user).findViewById(R.id.img), 0.5f, 0.5f)));
	}

	/** The colour at (x, y), as parts of its size, of view drawn alone. */
	private static int pixel(View view, float x, float y) {
		// A view not yet laid out gets its size from its LayoutParams; for example, params of 48
		// by 48 lay it out at 0,0,48,48, and pixel(view, 0.5f, 0.5f) then reads (24, 24).
		if (view.getWidth() == 0)
			view.layout(0, 0, view.getLayoutParams().width, view.getLayoutParams().height);
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		// Fractions are truncated: x 0.5 on a width of 101 reads column 50.
		return picture.getPixel((int) (x * view.getWidth()), (int) (y * view.getHeight()));
	}

	@Test
	public void newerServerVersionShowsTheUpdateDialogAndRefusesAFileThatIsNotThisApp() throws Exception {
		// A server version of "2.0" is newer than the app's, which makes the update check show its
		// dialog.
		server = Start.server(app -> app.getJSONObject("Info").put("verSion", "2.0"));
		Start.newProcess();
		Activity update = Start.open(new Intent(RuntimeEnvironment.getApplication(), UpDateActivity.class));
		assertTrue(Start.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "版本升级".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否更新？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After accepting, the app still moves on to SlidingActivity, and the toast reports that
		// the downloaded file was refused.
		assertEquals(SlidingActivity.class.getName(), Start.next(update).getComponent().getClassName());
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownAppIdEndsInTheErrorToast() throws Exception {
		// An AppId that differs from the app's own makes the update check end in the adapter_error
		// toast without starting anything.
		server = Start.server(app -> app.put("AppId", "another-app"));
		Activity update = Start.open(new Intent(RuntimeEnvironment.getApplication(), UpDateActivity.class));
		String error = update.getString(R.string.adapter_error);
		assertTrue(Start.until(() -> error.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, shadowOf(update).getNextStartedActivity());
	}

	@Test
	public void index13OpensFourBottomTabsAndMoreListsTheModules() throws Exception {
		server = serverWithHome("Index13");
		Activity main = Start.launch();
		assertTrue(main instanceof SlidingBottomActivity);
		assertTrue(Start.until(() -> center(main) instanceof MainFragment));
		// The third radio button opens the "more" fragment, whose list holds one row per module in
		// Info.
		main.findViewById(R.id.radio_button3).performClick();
		assertTrue(Start.until(() -> center(main) instanceof BottomleftFragment));
		ListView modules = (ListView) main.findViewById(R.id.left_bottom);
		assertEquals(Info.mLeftAppInfoList.getList().size(), modules.getAdapter().getCount());
	}

	@Test
	public void index16OpensSixBottomTabs() throws Exception {
		server = serverWithHome("Index16");
		Activity main = Start.launch();
		assertTrue(main instanceof SlidingBottomActivity2);
		main.findViewById(R.id.radio16_button0).performClick();
		assertTrue(Start.until(() -> center(main) instanceof NewsFragment));
	}

	@Test
	public void index16OpensEducationFromMore() throws Exception {
		server = serverWithHome("Index16");
		Activity main = Start.launch();
		main.findViewById(R.id.radio16_button5).performClick();
		assertTrue(Start.until(() -> center(main) instanceof BottomleftFragment));
		Start.clickRow((ListView) main.findViewById(R.id.left_bottom), "教育");
		assertTrue(Start.until(() -> center(main) instanceof EducationFragment));
		// The education module's bottom pager must end up with two children.
		assertTrue(Start.until(() -> main.findViewById(R.id.edu_buttompager) != null
				&& ((ViewGroup) main.findViewById(R.id.edu_buttompager)).getChildCount() == 2));
	}

	@Test
	public void leftMenuOpensAModule() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "新闻");
		assertTrue(Start.until(() -> center(main) instanceof NewsFragment));
		assertEquals("新闻", title(main));
	}

	@Test
	public void rightMenuShowsTheLoginAndLogsOut() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		TextView account = (TextView) main.findViewById(R.id.mine_tv_ph);
		Start.logIn(main);
		assertEquals("用户名:" + Start.MEMBER_MOBILE, account.getText().toString());
		main.findViewById(R.id.imageView_setting).performClick();
		// The settings icon asks for confirmation; the positive button logs out, resetting the
		// label and Info.islogin.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Start.until(() -> "登录账号/注册".equals(account.getText().toString())));
		assertFalse(Info.islogin);
	}

	@Test
	public void callTelDialsTheNumberTheServerGivesAlsoToAMember() throws Exception {
		server = Start.server();
		SlidingActivity main = (SlidingActivity) Start.launch();
		Start.logIn(main);
		// changeFragment takes the module's index, which position finds by MenuId in the static
		// list.
		main.changeFragment(position("CallTel"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent dial = Start.next(main);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dialled number must equal AboutUs.Mobile in the data file even with a member logged
		// in.
		assertEquals("tel:" + aboutUs().getString("Mobile"), dial.getDataString());
	}

	@Test
	public void callTelDialsALandlineNumberAsWritten() throws Exception {
		// A landline with a dash must reach the dialler unchanged.
		server = Start.server(app -> app.getJSONObject("AboutUs").put("Mobile", "028-85550001"));
		SlidingActivity main = (SlidingActivity) Start.launch();
		main.changeFragment(position("CallTel"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("tel:028-85550001", Start.next(main).getDataString());
	}

	@Test
	public void aRequestWithoutAnAddressAnswersNothing() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		// A one-element array lets the lambda store the answer. It starts as a non-null entity, so
		// the wait below only passes after the callback has run with null.
		final BaseEntity[] answer = { new BaseEntity() };
		// An empty address is passed on purpose; the callback receives null and the "no more data"
		// toast is shown.
		NetTool.netWork("", entity -> answer[0] = entity, new About_usParser(main.getString(R.string.app_id)), null, main);
		assertTrue(Start.until(() -> answer[0] == null));
		assertEquals("没有数据了！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Linear search by MenuId; a missing id fails the test with an AssertionError that names it.
	 */
	private static int position(String menuId) {
		for (int i = 0; i < Info.mLeftAppInfoList.getList().size(); i++)
			if (menuId.equals(Info.mLeftAppInfoList.getList().get(i).getMenuId()))
				return i;
		throw new AssertionError(menuId);
	}

	private static JSONObject aboutUs() throws Exception {
		// Reads Start.DATA as UTF-8 and parses it with fastjson, returning the AboutUs object.
		return com.alibaba.fastjson.JSON.parseObject(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get(Start.DATA)), "UTF-8")).getJSONObject("AboutUs");
	}
}
