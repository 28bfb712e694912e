package com.dradatro.app.advancedA71021.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advancedA71021.Start;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** APP_BASE through NetTool against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LeftParserTest {
	private StubServer server;
	private Activity activity;
	private BaseEntity result;
	private boolean answered;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		server = Start.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private BaseEntity request(String appId) throws InterruptedException {
		NetTool.netWork(new NetTaskResultInterface() {
			@Override
			public void netTaskResultInterface(BaseEntity entity) {
				result = entity;
				answered = true;
			}
		}, new LeftParser(appId), null, activity);
		for (int i = 0; i < 200 && !answered; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return result;
	}

	@Test
	public void appBaseGivesModulesUserMenuAndColours() throws Exception {
		LeftAppInfoList list = (LeftAppInfoList) request("A71021");
		assertEquals("MD000", list.getList().get(0).getMenuId());
		assertEquals("Favorites", list.getRight().get(0).getFlag());
		assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName,
				list.getInfos().getVerSion());
		String leftBg = JSON.parseObject(new String(Files.readAllBytes(Paths.get(Start.DATA)), "UTF-8"))
				.getJSONObject("ColorStyle").getString("left_bg");
		assertEquals(leftBg, list.getColorBean().getLeft_bg());
	}

	@Test
	public void unknownAppIdGivesNull() throws Exception {
		assertNull(request("no-such-app"));
		assertEquals(true, answered);
	}
}
