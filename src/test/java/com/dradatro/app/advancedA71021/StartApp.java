package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MianViewBean;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.Main_view_Parser;
import com.dradatro.app.advancedA71021.tool.Info;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): starts the stand-in server and the app from its launcher under
 * Robolectric, follows the splash, the help and the update check into the main screen, prints what the
 * main screen shows and writes a picture of it to target/main-screen.png. Not one of the tests (its name
 * is not a test's): mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server is started before the app and stopped in the finally, so it stops even when
		// launching, reading or drawing fails.
		StubServer server = Start.server();
		try {
			Activity main = Start.launch();
			System.out.println("主界面: " + main.getClass().getSimpleName());
			System.out.println("标题: " + ((TextView) main.findViewById(R.id.conn_tv_title)).getText());
			System.out.println("左侧菜单: " + items((ListView) main.findViewById(R.id.left_lv), R.id.title));
			System.out.println("用户菜单: " + items((ListView) main.findViewById(R.id.right_lv), R.id.title));
			System.out.println("首页图块: " + tiles(main));
			View screen = main.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, and a zero width or height makes
			// createBitmap throw. Drawing gives real pixels only because the class runs in native
			// graphics mode.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			// The path is relative to the working directory, which is the project root under
			// Maven.
			FileOutputStream out = new FileOutputStream("target/main-screen.png");
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("画面: target/main-screen.png");
		} finally {
			server.stop();
		}
	}

	private static String items(ListView list, int textId) {
		StringBuilder s = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		// A list with no adapter yet gives an empty string.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			s.append(i == 0 ? "" : ", ").append(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText());
		return s.toString();
	}

	/** the home's tiles, asked of the server as the home screen asks for them */
	private static String tiles(Activity main) {
		final StringBuilder s = new StringBuilder();
		NetTool.netWork(new NetTaskResultInterface() {
			@Override
			public void netTaskResultInterface(BaseEntity result) {
				// A null result (a failed request) or an answer without tiles adds no names.
				if (result != null && ((MianViewBean) result).getList_MianViewstlyBean() != null)
					for (MianViewstlyBean tile : ((MianViewBean) result).getList_MianViewstlyBean())
						s.append(s.length() == 0 ? "" : ", ").append(tile.getName()).append(" → ").append(tile.getMenuId());
				// The space is always appended, so the wait below also ends on an empty or failed
				// answer; trim drops it again.
				s.append(' ');
			}
		}, new Main_view_Parser(main.getString(R.string.app_id), Info.styleNO), null, main);
		Start.until(() -> s.length() > 0);
		return s.toString().trim();
	}
}
