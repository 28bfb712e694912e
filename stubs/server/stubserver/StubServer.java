package stubserver;

// Stand-in for the app builder's server (which can't be had). The app POSTs one JSON request per call
// to "http://" + main_url; this answers it, dispatching on its "Class", with replies computed from the
// request and one app's content in a data file (default stubs/server/app.json). GETs are for pages.
// Replies never contain the word "error": the app re-posts any reply that does.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	// the data file: one app's content
	private final JSONObject app;
	// what clients send (registrations, logins, comments, orders...), by kind; lives as long as this server
	final Map<String, JSONArray> kept = new HashMap<>();

	private StubServer(int port, JSONObject app) throws IOException {
		this.app = app;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
	}

	/** Loads dataFile and serves it on localhost:port until stop(). */
	public static StubServer start(int port, String dataFile) throws IOException {
		String text = Files.readString(Path.of(dataFile), StandardCharsets.UTF_8);
		StubServer s = new StubServer(port, JSON.parseObject(text, Feature.OrderedField));
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	// args: [port (8380)] [data file (stubs/server/app.json)]
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8380;
		String file = args.length > 1 ? args[1] : "stubs/server/app.json";
		start(port, file);
		System.out.println("StubServer on localhost:" + port + " serving " + file);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Object reply;
				try {
					reply = answer(body);
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = fail("bad request");
				}
				send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply));
			} else {
				// no pages yet
				send(ex, 404, "text/html; charset=utf-8", "<html><body><p>Not found</p></body></html>");
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The reply to one JSON request, chosen by its "Class". */
	synchronized Object answer(String body) {
		JSONObject req = JSON.parseObject(body);
		if (req == null)
			return fail("bad request");
		switch (String.valueOf(req.getString("Class"))) {
		case "APP_BASE":
			return appBase(req);
		case "APP_INDEX":
			return appIndex(req);
		default:
			return fail("unknown Class");
		}
	}

	// APP_BASE (LeftParser): version info, modules (home first), right-drawer menu, colours
	private JSONObject appBase(JSONObject req) {
		if (!knownApp(req))
			return fail("unknown AppId");
		JSONObject r = new JSONObject(true);
		for (String key : new String[] { "Info", "ModuleList", "UserMenuList", "ColorStyle" })
			r.put(key, app.get(key));
		return r;
	}

	// APP_INDEX (Main_view_Parser): the home data of IndexId; {} when the app or IndexId is unknown
	private JSONObject appIndex(JSONObject req) {
		JSONObject r = new JSONObject(true);
		JSONObject index = knownApp(req) ? app.getJSONObject("Index") : null;
		JSONObject home = index == null ? null : index.getJSONObject(req.getString("IndexId"));
		if (home == null)
			return r;
		r.putAll(home);
		if (home.containsKey("List"))
			r.put("List", withOrderIds(home.getJSONArray("List")));
		return r;
	}

	// Home tiles open changeFragment(OrderId): a tile without OrderId gets its module's place in ModuleList
	private JSONArray withOrderIds(JSONArray tiles) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < tiles.size(); i++) {
			JSONObject t = new JSONObject(true);
			t.putAll(tiles.getJSONObject(i));
			if (!t.containsKey("OrderId"))
				t.put("OrderId", String.valueOf(modulePos(t.getString("MenuId"))));
			out.add(t);
		}
		return out;
	}

	// place of menuId in ModuleList; 0 (the app's "no such module") when absent
	private int modulePos(String menuId) {
		JSONArray modules = app.getJSONArray("ModuleList");
		for (int i = 0; modules != null && i < modules.size(); i++)
			if (modules.getJSONObject(i).getString("MenuId").equals(menuId))
				return i;
		return 0;
	}

	private boolean knownApp(JSONObject req) {
		return app.getString("AppId").equals(req.getString("AppId"));
	}

	// the failure answer the app expects
	static JSONObject fail(String msg) {
		JSONObject r = new JSONObject(true);
		r.put("Ret", "0");
		r.put("Msg", msg);
		return r;
	}
}
