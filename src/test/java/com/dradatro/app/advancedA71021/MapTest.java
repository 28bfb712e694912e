/*
 * Drives the app from its launcher to the left menu's map item and checks the opened
 * MyMapActivity's bubble against the app's own name and coordinates in the server data. setUp
 * starts a fresh server for each test and tearDown stops it.
 */
package com.dradatro.app.advancedA71021;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The left menu's map (MyMap): the app's own place from ABOUTUS. The member's map: MembersTest. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Start.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void myMapShowsTheAppsPlace() throws Exception {
		Activity main = Start.launch();
		Start.menu(main, "地图");
		// Start.next waits until main asks for an activity, and open builds and resumes it,
		// because Robolectric does not start it by itself.
		Activity map = Start.open(Start.next(main));
		assertTrue(map instanceof MyMapActivity);
		String shown = ((TextView) map.findViewById(R.id.map_bubbleText)).getText().toString();
		assertTrue(shown, shown.contains("示例科技有限公司") && shown.contains("22.54") && shown.contains("113.95"));
	}
}
