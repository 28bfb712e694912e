package stubserver;

// Catering module (MD011) answers: shops, menu, tables, cart orders and the user's food orders.
// Content comes from the data file's "Ordering" object (Img, Shops, Classes, Dishes, Tables); orders
// (SHOP_SUBMITCART) live in the server's kept list "foodOrders", one row per dish, and come back in
// the user's SHOP_QUERYORDER list. The ordering parsers send no CheckStr.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Ordering {

	private static JSONObject ordering(StubServer s) {
		JSONObject o = s.app.getJSONObject("Ordering");
		return o == null ? new JSONObject() : o;
	}

	private static boolean knownApp(StubServer s, JSONObject req) {
		return s.app.getString("AppId").equals(req.getString("AppId"));
	}

	// the records of the Ordering array key whose field equals value
	private static JSONArray where(StubServer s, String key, String field, String value) {
		JSONArray out = new JSONArray();
		JSONArray all = ordering(s).getJSONArray(key);
		for (int i = 0; all != null && i < all.size(); i++)
			if (all.getJSONObject(i).getString(field).equals(value))
				out.add(all.getJSONObject(i));
		return out;
	}

	private static JSONObject first(JSONArray a) {
		return a.isEmpty() ? null : a.getJSONObject(0);
	}

	// a value of o by key, ignoring case (the app's fastjson names keys after its getters)
	private static String str(JSONObject o, String key) {
		for (String k : o.keySet())
			if (k.equalsIgnoreCase(key))
				return o.getString(k);
		return null;
	}

	// SHOP_HOMEPAGE (Ordering_shop_Parser): {res: every shop, Img: the banner}
	static Object homepage(StubServer s, JSONObject req) {
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		JSONObject r = new JSONObject(true);
		JSONArray shops = ordering(s).getJSONArray("Shops");
		JSONArray img = ordering(s).getJSONArray("Img");
		r.put("res", shops == null ? new JSONArray() : shops);
		r.put("Img", img == null ? new JSONArray() : img);
		return r;
	}

	// SHOP_INSIDE: with categoryId (Ordering_one_parser) the dishes of that class;
	// with Id (Ordering_menu_parser) {dishlist: the shop's classes, dishnames: the dishes of its first class}
	static Object inside(StubServer s, JSONObject req) {
		boolean app = knownApp(s, req);
		if (req.containsKey("categoryId"))
			return app ? where(s, "Dishes", "CategoryId", String.valueOf(req.getString("categoryId"))) : new JSONArray();
		JSONArray classes = app ? where(s, "Classes", "ShopId", String.valueOf(req.getString("Id"))) : new JSONArray();
		JSONObject firstClass = first(classes);
		JSONObject r = new JSONObject(true);
		r.put("dishlist", classes);
		r.put("dishnames", firstClass == null ? new JSONArray() : where(s, "Dishes", "CategoryId", firstClass.getString("Id")));
		return r;
	}

	// SHOP_CHOICETABLE (Ordering_dialog_parser): the tables of ShopId
	static JSONArray tables(StubServer s, JSONObject req) {
		return where(s, "Tables", "ShopId", String.valueOf(req.getString("ShopId")));
	}

	private static JSONArray orders(StubServer s) {
		return s.kept.computeIfAbsent("foodOrders", k -> new JSONArray());
	}

	// SHOP_SUBMITCART (Ordering_Sub_parser): keeps one row per dish of FoodList for a known member; raw true
	static Object submit(StubServer s, JSONObject req) {
		String userId = req.getString("UserId");
		if (Users.user(s, userId) == null)
			return StubServer.fail("请先登录");
		JSONArray foods = req.getJSONArray("FoodList");
		JSONObject info = req.getJSONObject("UserInfo");
		if (foods == null || foods.isEmpty() || info == null)
			return StubServer.fail("购物车是空的");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < foods.size(); i++) {
			JSONObject f = foods.getJSONObject(i);
			JSONObject dish = null;
			for (Object o : where(s, "Dishes", "Id", String.valueOf(str(f, "Id"))))
				if (((JSONObject) o).getString("ShopId").equals(str(f, "ShopId")))
					dish = (JSONObject) o;
			JSONObject shop = dish == null ? null : first(where(s, "Shops", "Id", dish.getString("ShopId")));
			if (shop == null)
				return StubServer.fail("没有这道菜");
			JSONObject row = new JSONObject(true);
			row.put("UserId", userId);
			row.put("Form", req.getString("Form"));
			row.put("Img", dish.getString("Image"));
			row.put("ShopName", shop.getString("Name"));
			row.put("FoodName", dish.getString("Name"));
			row.put("Price", dish.getString("Price"));
			row.put("Num", str(f, "Num"));
			row.put("OrderTime", str(info, "PlanTime"));
			row.put("OrderName", str(info, "OrderName"));
			row.put("Mobile", str(info, "Mobile"));
			row.put("TableNumber", str(info, "TableNumber"));
			row.put("Address", str(info, "Address"));
			rows.add(row);
		}
		orders(s).addAll(rows);
		return Boolean.TRUE;
	}

	// SHOP_QUERYORDER (Ordering_ord_parser): the food orders of UserId; [] when none
	static JSONArray myOrders(StubServer s, JSONObject req) {
		JSONArray out = new JSONArray();
		for (Object o : orders(s)) {
			JSONObject row = (JSONObject) o;
			if (row.getString("UserId").equals(req.getString("UserId"))) {
				JSONObject r = new JSONObject(true);
				for (String k : new String[] { "Img", "ShopName", "FoodName", "Price", "Num", "OrderTime", "OrderName" })
					r.put(k, row.getString(k));
				out.add(r);
			}
		}
		return out;
	}
}
