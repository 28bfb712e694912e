/*
 * Tests the images module. Its pictures are listed by class, a picture from another class is
 * absent, and clicking one opens ImageInfoActivity. That pager shows the total count and the
 * one-based position of the page shown. The second test switches the module to a one-per-row list
 * style and checks that the pager still opens at the clicked picture.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Images (MD006): a class's pictures, and the full-screen pager a picture opens. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
	private StubServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aPictureOpensThePagerOverItsClassAtItsPlace() throws Exception {
		server = Start.server();
		Activity main = Start.launch();
		Start.menu(main, "图片");
		// Waits for the row holding the named picture, so the list is filled before the checks.
		ListView rows = Start.list(main, "日出云海");
		assertTrue(Start.row(rows, "湖光山色") >= 0);
		// A picture from another class gives row -1, so the list holds only this class.
		assertEquals(-1, Start.row(rows, "古城城楼"));
		Start.clickCell(rows, "日出云海"); // two pictures a row
		Intent intent = Start.next(main);
		assertEquals(ImageInfoActivity.class.getName(), intent.getComponent().getClassName());

		Activity pager = Start.open(intent);
		// lastnum is the number of pictures in the class and arrives with the reply, hence the
		// wait.
		assertTrue(Start.until(() -> "3".equals(text(pager, R.id.lastnum))));
		assertEquals("2", text(pager, R.id.firstnum));
		ViewPager vp = (ViewPager) pager.findViewById(R.id.pager);
		// The pager is zero-based while the label is one-based, so item 1 shows as "2".
		assertEquals(1, vp.getCurrentItem());
		// Moving to item 2 updates the label to "3", one more than the index.
		vp.setCurrentItem(2);
		assertEquals("3", text(pager, R.id.firstnum));
	}

	@Test
	public void inTheListStyleAPictureOpensThePagerAtItsPlace() throws Exception {
		// Switching the list style to STL01 shows one picture per row, so the click below goes by
		// row, not by cell.
		server = Start.server(app -> Start.module(app, "MD006").put("LStyleNO", "STL01"));
		Activity main = Start.launch();
		Start.menu(main, "图片");
		Start.clickRow(Start.list(main, "日出云海"), "日出云海");
		Activity pager = Start.open(Start.next(main));
		assertTrue(Start.until(() -> "3".equals(text(pager, R.id.lastnum))));
		assertEquals("2", text(pager, R.id.firstnum));
	}
}
