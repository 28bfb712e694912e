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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	// the data file: one app's content
	final JSONObject app;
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
			} else if (ex.getRequestURI().getPath().startsWith("/images/")) {
				// the data's pictures (http://localhost:8380/images/NAME.png): a 64x64 PNG of one colour that the
				// name picks, so pictures side by side tell apart (not 1x1: the image loader's rounded display crops
				// a 1x1 picture to nothing in a wide view)
				byte[] png = picture(ex.getRequestURI().getPath());
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, png.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(png);
				}
			} else {
				String page = page(ex.getRequestURI());
				if (page != null)
					send(ex, 200, "text/html; charset=utf-8", page);
				else
					send(ex, 404, "text/html; charset=utf-8", "<html><body><p>Not found</p></body></html>");
			}
		} finally {
			ex.close();
		}
	}

	/** The page a WebView opens (GET), chosen by its path; null when there is none. */
	synchronized String page(URI uri) {
		Map<String, String> query = new HashMap<>();
		for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		switch (uri.getPath()) {
		case "/Wap/Page.php":
			return News.singlePage(this, query);
		case "/Wap/Ext/Lottery.php":
			return News.lottery(this, query);
		case "/Wap/News.php":
			return News.newsPage(this, query);
		case "/Wap/Supply.php":
			return Trade.supplyPage(this, query);
		default:
			// the new version's file that Info.url names: the stand-in has no package to hand out, only this text
			JSONObject info = app.getJSONObject("Info");
			if (uri.getPath().equals(URI.create(info.getString("url")).getPath()))
				return info.getString("appId") + " " + info.getString("verSion");
			return null;
		}
	}

	/** A 64x64 PNG filled with one colour that name picks. */
	private static byte[] picture(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[64 * 64];
		Arrays.fill(pixels, Color.HSBtoRGB(new Random(name.hashCode()).nextFloat(), 0.55f, 0.8f));
		image.setRGB(0, 0, 64, 64, pixels, 0, 64);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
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
		// the order create body is not valid JSON (its GoodsList): Shop reads it as it comes
		JSONObject req = body.contains("\"GoodsList\":\"") ? Shop.orderRequest(body) : JSON.parseObject(body);
		if (req == null)
			return fail("bad request");
		switch (String.valueOf(req.getString("Class"))) {
		case "APP_BASE":
			return appBase(req);
		case "APP_INDEX":
			return appIndex(req);
		case "USER_REGISTER":
			return Users.register(this, req);
		case "USER_LOGIN":
			return Users.login(this, req);
		case "MSG_LIST":
			return Users.msgList(this, req);
		case "GROUPMSG_LIST":
			return Users.groupMsgList(this, req);
		case "COMMENT_LIST":
			return Users.commentList(this, req);
		case "COMMENT_SEND":
			return News.commentSend(this, req);
		case "NEWS_LIST":
			return News.newsList(this, req);
		case "IMAGE_LIST":
			return News.imageList(this, req);
		case "ABOUTUS":
			return News.aboutUs(this, req);
		case "Rss":
			return News.rss(this, req);
		case "DINGSO_CLASS":
			return DingSo.classes(app, req);
		case "DINGSO_AD":
			return DingSo.ad(app, req);
		case "DINGSO_SEARCH":
			return DingSo.search(app, req);
		case "DINGSO_APPINFO":
			return DingSo.appInfo(app, req);
		case "EDU_IMAGE":
			return Education.object(this, req, "Image");
		case "EDU_ABOUT":
			return Education.object(this, req, "About");
		case "EDU_FOOD":
			return Education.list(this, req, "Food");
		case "EDU_TEACHER":
			return Education.list(this, req, "Teachers");
		case "EDU_ORDER":
			return Education.list(this, req, "Courses");
		case "EDU_ARR":
			return Education.list(this, req, "Arrangement");
		case "EDU_QUERY":
			return Education.query(this, req);
		case "EDU_ORDER_PUT":
			return Education.put(this, req);
		case "EDU_MYORDER":
			return Education.myOrders(this, req);
		case "SHOP_HOMEPAGE":
			return Ordering.homepage(this, req);
		case "SHOP_INSIDE":
			return Ordering.inside(this, req);
		case "SHOP_CHOICETABLE":
			return Ordering.tables(this, req);
		case "SHOP_SUBMITCART":
			return Ordering.submit(this, req);
		case "SHOP_QUERYORDER":
			return Ordering.myOrders(this, req);
		case "COMPANY_LIST":
			return Trade.companyList(this, req);
		case "COMPANY_INFO":
			return Trade.companyInfo(this, req);
		case "COMPANY_PRODUCT":
			return Trade.companyProducts(this, req);
		case "PRODUCT_LIST":
			return Trade.productList(this, req);
		case "PRODUCT_INFO":
			return Trade.productInfo(this, req);
		case "SUPPLY_LIST":
			return Trade.supplyList(this, req);
		case "SUPPLY_SEND_NEW":
			return Trade.supplySend(this, req);
		case "APPOINTMENT_FORM":
			return Trade.appointmentForm(this, req);
		case "APPOINTMENT_SEND":
			return Trade.appointmentSend(this, req);
		case "SEARCH_INIT":
			return Trade.searchInit(this, req);
		case "SEARCH_LIST":
			return Trade.searchList(this, req);
		case "GOODS_LIST":
			return Shop.goodsList(this, req, false);
		case "TGGOODS_LIST":
			return Shop.goodsList(this, req, true);
		case "GOODS_INFO":
			return Shop.goodsInfo(this, req, false);
		case "TGGOODS_INFO":
			return Shop.goodsInfo(this, req, true);
		case "ORDER_CREATE":
			return Shop.orderCreate(this, req, false);
		case "TGORDER_CREATE":
			return Shop.orderCreate(this, req, true);
		case "ORDER_LIST":
			return Shop.orderList(this, req, false);
		case "TGORDER_LIST":
			return Shop.orderList(this, req, true);
		case "ORDER_INFO":
			return Shop.orderInfo(this, req, false);
		case "TGORDER_INFO":
			return Shop.orderInfo(this, req, true);
		case "ORDER_STATUS":
			return Shop.orderStatus(this, req, false);
		case "TGORDER_STATUS":
			return Shop.orderStatus(this, req, true);
		case "ORDER_PAY":
			return Shop.orderPay(this, req, false);
		case "TGORDER_PAY":
			return Shop.orderPay(this, req, true);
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
