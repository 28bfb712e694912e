/*
 * Tests the education module opened from the left menu: its banner, the two-page pager of six
 * buttons, and the screens those buttons start. Each test gets its own StubServer. button(n) maps
 * buttons 1..6 onto three image views per pager page and opens the activity the click started. The
 * list, row and text helpers read what the adapters render. The booking tests either log in first
 * through Start.logIn or check the prompts shown without a login.
 */
package com.dradatro.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.Start;
import com.dradatro.app.advancedA71021.view.PagerContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Education (menu MD012): banner, six buttons and the screens they open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {
	private StubServer server;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
		main = Start.launch();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the module from the left menu; returns its two pages of buttons. */
	private ViewPager open() {
		Start.menu(main, "教育");
		// The button pager appears only after the module's screen is built; once ready, its two
		// children are the pages of three buttons each.
		Start.until(() -> main.findViewById(R.id.edu_buttompager) != null);
		ViewPager buttons = (ViewPager) main.findViewById(R.id.edu_buttompager);
		Start.until(() -> buttons.getChildCount() == 2);
		return buttons;
	}

	private static void click(ViewPager buttons, int n) {
		// The button is mapped to a page and a slot. For n=5 the page is (5-1)/3 = 1, the second
		// page, and the slot is (5-1)%3 = 1, edu_imageView2. For n=0, (0-1)%3 is -1 in Java and
		// the array lookup throws.
		int[] ids = { R.id.edu_imageView1, R.id.edu_imageView2, R.id.edu_imageView3 };
		// The pager's child index is taken as the page index.
		buttons.getChildAt((n - 1) / 3).findViewById(ids[(n - 1) % 3]).performClick();
	}

	/** Opens the module and the screen that its button n (1..6) starts. */
	private <T extends Activity> T button(int n) throws Exception {
		click(open(), n);
		// The intent came from main because the buttons live in main's window.
		return Start.open(Start.next(main));
	}

	/** The list of a screen once its rows have come. */
	private static ListView list(Activity a) {
		ListView lv = (ListView) a.findViewById(R.id.edu_xListView1);
		// The wait needs an adapter and at least one laid-out row. An empty list never meets the
		// second condition, so bookingFormRefusesBadInput waits on the adapter alone.
		Start.until(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
		return lv;
	}

	/** The row i of a list as the list shows it. */
	private static View row(ListView lv, int i) {
		// Without a convertView the adapter builds a fresh row, so any position can be read, even
		// one off screen.
		return lv.getAdapter().getView(i, null, lv);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Searching from the decor view covers the whole window, including the title bar with
		// conn_tv_title.
		return text(a.getWindow().getDecorView(), id);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void bannerAndButtons() throws Exception {
		ViewPager buttons = open();
		assertEquals("教育", text(main, R.id.conn_tv_title));
		ViewPager banner = ((PagerContainer) main.findViewById(R.id.pager_container)).getViewPager();
		// The banner is expected to settle on five pages.
		assertTrue(Start.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 5));
		Class<?>[] screens = { EduAboutactivity.class, EduMenuActivity.class, EduTListActivity.class,
				EduQueryActivity.class, EduOrderActivity.class, EduArrActivity.class };
		// All six buttons are clicked on the same main screen and nothing is opened. Each click's
		// started intent is checked against the class at the same index, so screens must follow
		// the button order.
		for (int n = 1; n <= 6; n++) {
			click(buttons, n);
			assertEquals(screens[n - 1].getName(), Start.next(main).getComponent().getClassName());
		}
	}

	@Test
	public void about() throws Exception {
		Activity about = button(1);
		assertTrue(Start.until(() -> text(about, R.id.edu_about_title).equals("阳光学院")));
		assertTrue(text(about, R.id.edu_about_cont).contains("小班教学"));
	}

	@Test
	public void foodMenuAndOneDay() throws Exception {
		Activity menu = button(2);
		// the day buttons answer once the week's menu has come (the loading dialog closes)
		Start.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		menu.findViewById(R.id.edu_menu_imageView2).performClick();
		// The screen for the second day button shows three meal fields.
		Activity tuesday = Start.open(Start.next(menu));
		assertEquals("牛奶、包子", text(tuesday, R.id.edu_listmenu_tv1));
		assertEquals("宫保鸡丁、米饭", text(tuesday, R.id.edu_listmenu_tv2));
		assertEquals("小米粥、馒头", text(tuesday, R.id.edu_listmenu_tv3));
	}

	@Test
	public void teachers() throws Exception {
		ListView lv = list(button(3));
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("赵老师", text(row(lv, 2), R.id.edu_tlist_item_name));
		// Position and id are both 2. The row view passed in is freshly built, because
		// performItemClick only needs a view to hand on.
		lv.performItemClick(row(lv, 2), 2, 2);
		// The click shows an AlertDialog with a custom view, so the teacher's text is looked up in
		// the dialog's window.
		AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("美术学院毕业，擅长水彩。", text(detail.getWindow().getDecorView(), R.id.edu_tlist_about));
	}

	@Test
	public void arrangement() throws Exception {
		ListView lv = list(button(6));
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("水彩画", text(row(lv, 2), R.id.edu_arr_item_obj));
		assertEquals("09:00-11:30", text(row(lv, 2), R.id.edu_arr_item_time));
	}

	@Test
	public void scoreFound() throws Exception {
		Activity query = button(4);
		type(query, R.id.edu_query_name, "张三");
		type(query, R.id.edu_query_tel, "13900000001");
		query.findViewById(R.id.edu_query_btu).performClick();
		// A matching name and phone start a score sheet with two rows; row 1 is the second
		// subject.
		Activity scores = Start.open(Start.next(query));
		ListView lv = (ListView) scores.findViewById(R.id.edu_query_lists);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("奥数", text(row(lv, 1), R.id.edu_query_list_item_tv2));
		assertEquals("85", text(row(lv, 1), R.id.edu_query_list_item_tv3));
	}

	/** a name with another student's phone finds nothing: no score sheet opens */
	@Test
	public void scoreNotFound() throws Exception {
		Activity query = button(4);
		type(query, R.id.edu_query_name, "张三");
		type(query, R.id.edu_query_tel, "13900000002");
		query.findViewById(R.id.edu_query_btu).performClick();
		// A mismatch only shows a toast, and no activity is started.
		assertTrue(Start.until(() -> "没有数据了！".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(query).getNextStartedActivity());
	}

	/** The form of the course in row of the course list. */
	private EduOrderContent course(int row) throws Exception {
		Activity courses = button(5);
		ListView lv = list(courses);
		// As in teachers, the id passed is the position itself.
		lv.performItemClick(row(lv, row), row, row);
		return Start.open(Start.next(courses));
	}

	@Test
	public void courseBookedShowsInMyBookings() throws Exception {
		// Logging in first lets both the booking submit and my-bookings go through, where
		// bookingNeedsLogin gets dialogs instead.
		Start.logIn(main);
		EduOrderContent form = course(1);
		assertEquals("奥数", text(form, R.id.edu_order_content_obj));
		type(form, R.id.edu_order_content_name, "小明");
		type(form, R.id.edu_order_content_phone, "13900000009");
		type(form, R.id.edu_order_content_remarks, "周末班");
		form.findViewById(R.id.edu_order_content_put).performClick();
		assertTrue(Start.until(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
		// img_right_2 on the course form opens my bookings. Its single row carries the typed name
		// and remarks and the course's place.
		form.findViewById(R.id.img_right_2).performClick();
		Activity mine = Start.open(Start.next(form));
		ListView lv = list(mine);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("小明", text(row(lv, 0), R.id.edu_myorder_name));
		assertEquals("教学楼305", text(row(lv, 0), R.id.edu_myorder_add));
		assertEquals("周末班", text(row(lv, 0), R.id.edu_myorder_remarks));
	}

	/** the form refuses a bad phone and an empty name, and sends nothing: my bookings stay empty */
	@Test
	public void bookingFormRefusesBadInput() throws Exception {
		Start.logIn(main);
		EduOrderContent form = course(0);
		type(form, R.id.edu_order_content_name, "小明");
		// The phone is checked before the name: seven digits fail even though the name is filled.
		type(form, R.id.edu_order_content_phone, "1390000");
		form.findViewById(R.id.edu_order_content_put).performClick();
		assertEquals("用户名由11位手机号码组成", ShadowToast.getTextOfLatestToast());
		// A single space counts as empty, so the name is trimmed or checked for blankness before
		// the empty-content toast.
		type(form, R.id.edu_order_content_name, " ");
		type(form, R.id.edu_order_content_phone, "13900000009");
		form.findViewById(R.id.edu_order_content_put).performClick();
		assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.img_right_2).performClick();
		Activity mine = Start.open(Start.next(form));
		ListView lv = (ListView) mine.findViewById(R.id.edu_xListView1);
		// An empty list lays out no rows, so list() would wait in vain; only the adapter is
		// awaited.
		assertTrue(Start.until(() -> lv.getAdapter() != null));
		assertEquals(0, lv.getAdapter().getCount());
	}

	/** my bookings and booking need a login: a dialog says so and leads to the login screen */
	@Test
	public void bookingNeedsLogin() throws Exception {
		EduOrderContent form = course(0);
		form.findViewById(R.id.img_right_2).performClick();
		// Without a login, the my-bookings button shows this dialog and starts nothing.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(first).getMessage().toString());
		assertNull(shadowOf(form).getNextStartedActivity());
		first.dismiss();
		type(form, R.id.edu_order_content_name, "小明");
		type(form, R.id.edu_order_content_phone, "13900000009");
		form.findViewById(R.id.edu_order_content_put).performClick();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		// Submitting without a login shows a second, different dialog. Its positive button leads
		// to LoginActivity.
		assertTrue(tip != first && tip.isShowing());
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), Start.next(form).getComponent().getClassName());
	}
}
