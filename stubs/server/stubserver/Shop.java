package stubserver;

// Shop (MD007) and group-buy (MD010) answers over the data's "Shop": goods lists by module and class
// (GOODS_LIST / TGGOODS_LIST), goods details (GOODS_INFO / TGGOODS_INFO), and orders: created from the posted
// goods with their total (ORDER_CREATE), listed per member (ORDER_LIST), detailed (ORDER_INFO), status changed
// (ORDER_STATUS) and the pay data of one order (ORDER_PAY); each with a TG twin for group-buy. Orders live in
// the server's kept list "shopOrders", first filled from the data's "Orders"; Kind "shop" or "group" tells
// the two apart. The goods of a group-buy class are those of the modules whose MenuId is MD010.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Shop {

	private static JSONObject shop(StubServer s) {
		JSONObject o = s.app.getJSONObject("Shop");
		return o == null ? new JSONObject() : o;
	}

	private static boolean knownApp(StubServer s, JSONObject req) {
		return s.app.getString("AppId").equals(req.getString("AppId"));
	}

	private static String menuId(boolean group) {
		return group ? "MD010" : "MD007";
	}

	// the MenuId of the module moduleId; null when unknown
	private static String moduleMenu(StubServer s, String moduleId) {
		JSONArray modules = s.app.getJSONArray("ModuleList");
		for (int i = 0; modules != null && i < modules.size(); i++)
			if (modules.getJSONObject(i).getString("ModuleId").equals(moduleId))
				return modules.getJSONObject(i).getString("MenuId");
		return null;
	}

	// the records of the Shop array key whose field equals value
	private static JSONArray where(JSONArray all, String field, String value) {
		JSONArray out = new JSONArray();
		for (int i = 0; all != null && i < all.size(); i++)
			if (value.equals(all.getJSONObject(i).getString(field)))
				out.add(all.getJSONObject(i));
		return out;
	}

	// the goods of goodsId in the shop (group false) or group-buy (group true) modules; null when unknown
	private static JSONObject goods(StubServer s, String goodsId, boolean group) {
		for (Object o : where(shop(s).getJSONArray("Goods"), "GoodsId", String.valueOf(goodsId))) {
			JSONObject g = (JSONObject) o;
			if (menuId(group).equals(moduleMenu(s, g.getString("ModuleId"))))
				return g;
		}
		return null;
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	// GOODS_LIST / TGGOODS_LIST (MainShopListParse): the class ClassId names ("0" = the module's first top
	// class). With ShowClass "1": PClass = it and its siblings (the tabs), SClass = its sub-classes (absent
	// when it has none: the app tests for null), BannerList = the module's banners. List = its goods
	// (GoodsBean), paged by Page/Size. Failure for another module kind or an unknown class.
	static JSONObject goodsList(StubServer s, JSONObject req, boolean group) {
		String moduleId = String.valueOf(req.getString("ModuleId"));
		String classId = String.valueOf(req.getString("ClassId"));
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		if (!menuId(group).equals(moduleMenu(s, moduleId)))
			return StubServer.fail("unknown ModuleId");
		JSONArray classes = where(shop(s).getJSONArray("Classes"), "ModuleId", moduleId);
		JSONObject current = null;
		for (int i = 0; i < classes.size() && current == null; i++) {
			JSONObject c = classes.getJSONObject(i);
			if ("0".equals(classId) ? "0".equals(c.getString("ParentId")) : classId.equals(c.getString("ClassId")))
				current = c;
		}
		if (current == null)
			return StubServer.fail("unknown ClassId");
		JSONObject r = new JSONObject(true);
		if ("1".equals(req.getString("ShowClass"))) {
			r.put("PClass", classRows(where(classes, "ParentId", current.getString("ParentId"))));
			JSONArray sub = where(classes, "ParentId", current.getString("ClassId"));
			if (!sub.isEmpty())
				r.put("SClass", classRows(sub));
			JSONArray banners = new JSONArray();
			for (Object o : where(shop(s).getJSONArray("Banners"), "ModuleId", moduleId)) {
				JSONObject b = new JSONObject(true);
				b.putAll((JSONObject) o);
				b.remove("ModuleId");
				banners.add(b);
			}
			if (!banners.isEmpty())
				r.put("BannerList", banners);
		}
		JSONArray items = where(where(shop(s).getJSONArray("Goods"), "ModuleId", moduleId), "ClassId",
				current.getString("ClassId"));
		JSONArray list = new JSONArray();
		for (Object o : News.page(items, req))
			list.add(goodsRow((JSONObject) o));
		r.put("List", list);
		return r;
	}

	// a class as PclassBean reads it
	private static JSONArray classRows(JSONArray classes) {
		JSONArray out = new JSONArray();
		for (Object o : classes) {
			JSONObject c = new JSONObject(true);
			c.putAll((JSONObject) o);
			c.remove("ModuleId");
			c.remove("ParentId");
			out.add(c);
		}
		return out;
	}

	// a goods as GoodsBean reads it
	private static JSONObject goodsRow(JSONObject g) {
		JSONObject r = new JSONObject(true);
		r.put("goodsid", g.getString("GoodsId"));
		r.put("goodsname", g.getString("GoodsName"));
		r.put("price", g.getString("Price"));
		r.put("TitleImage", g.getString("TitleImg"));
		for (String key : new String[] { "MarketPrice", "Number", "Discount", "ViewCount", "ImgWidth", "ImgHeight",
				"PersonTime", "ShopLocation", "RemainingTime" })
			if (g.containsKey(key))
				r.put(key, g.getString(key));
		return r;
	}

	// GOODS_INFO / TGGOODS_INFO (ShopDetialParse): {GoodsInfo: [the goods], ImageList: its images}
	static JSONObject goodsInfo(StubServer s, JSONObject req, boolean group) {
		JSONObject g = goods(s, req.getString("GoodsId"), group);
		if (g == null)
			return StubServer.fail("unknown GoodsId");
		JSONObject info = new JSONObject(true);
		info.putAll(g);
		info.remove("Images");
		info.put("Id", g.getString("GoodsId"));
		info.put("AppId", s.app.getString("AppId"));
		info.put("Status", "1");
		info.put("IsReal", "1");
		for (Object o : where(shop(s).getJSONArray("Classes"), "ClassId", g.getString("ClassId")))
			info.put("ClassName", ((JSONObject) o).getString("ClassName"));
		JSONArray infos = new JSONArray();
		infos.add(info);
		JSONObject r = new JSONObject(true);
		r.put("GoodsInfo", infos);
		JSONArray images = g.getJSONArray("Images");
		r.put("ImageList", images == null ? new JSONArray() : images);
		return r;
	}

	// The order create body carries GoodsList as the app writes it: a JSON array put unescaped inside the
	// string (not valid JSON). It is read as it comes: cut out between "GoodsList":" and ","Address":", the
	// rest parsed, and GoodsList put back as the array.
	static JSONObject orderRequest(String body) {
		try {
			JSONObject req = JSON.parseObject(body);
			if (req.get("GoodsList") instanceof String)
				req.put("GoodsList", JSON.parseArray(req.getString("GoodsList")));
			return req;
		} catch (RuntimeException e) {
			String open = "\"GoodsList\":\"", close = "\",\"Address\":\"";
			int start = body.indexOf(open);
			int end = body.indexOf(close, start);
			if (start < 0 || end < 0)
				return null;
			JSONObject req = JSON.parseObject(body.substring(0, start) + body.substring(end + 2));
			req.put("GoodsList", JSON.parseArray(body.substring(start + open.length(), end)));
			return req;
		}
	}

	// every order (data + created): the one list ORDER_CREATE adds to and the others read
	private static JSONArray orders(StubServer s) {
		JSONArray list = s.kept.get("shopOrders");
		if (list == null) {
			list = new JSONArray();
			JSONArray data = shop(s).getJSONArray("Orders");
			for (int i = 0; data != null && i < data.size(); i++) {
				JSONObject r = new JSONObject(true);
				r.putAll(data.getJSONObject(i));
				list.add(r);
			}
			s.kept.put("shopOrders", list);
		}
		return list;
	}

	private static String kind(boolean group) {
		return group ? "group" : "shop";
	}

	// the order of orderId of this kind; null when unknown
	private static JSONObject order(StubServer s, String orderId, boolean group) {
		for (Object o : orders(s)) {
			JSONObject order = (JSONObject) o;
			if (order.getString("Orderid").equals(orderId) && kind(group).equals(order.getString("Kind")))
				return order;
		}
		return null;
	}

	// the pay data the app signs the order with
	private static JSONObject pay(StubServer s) {
		return shop(s).getJSONObject("Pay");
	}

	// ORDER_CREATE / TGORDER_CREATE (Update_pay_Parse): an order of the member's GoodsList [{id, num}] with
	// the Paymoney it sends (their total where it sends none); PayType "1" (online) waits for payment (Status 0)
	// and answers the pay data, PayType "2" (cash on delivery) is Status 5 and answers {Ret: 1}
	static JSONObject orderCreate(StubServer s, JSONObject req, boolean group) {
		String payType = String.valueOf(req.getString("PayType"));
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		if (Users.user(s, String.valueOf(req.getString("MemberId"))) == null)
			return StubServer.fail("unknown MemberId");
		if (!payType.equals("1") && !payType.equals("2"))
			return StubServer.fail("unknown PayType");
		if (payType.equals("1") && pay(s) == null)
			return StubServer.fail("支付宝未绑定");
		JSONArray posted = req.getJSONArray("GoodsList");
		if (posted == null || posted.isEmpty())
			return StubServer.fail("没有商品");
		JSONArray goods = new JSONArray();
		StringBuilder title = new StringBuilder();
		long cents = 0;
		int count = 0;
		for (int i = 0; i < posted.size(); i++) {
			JSONObject item = posted.getJSONObject(i);
			JSONObject g = goods(s, item.getString("id"), group);
			int num = number(item.getString("num"), 0);
			if (g == null)
				return StubServer.fail("unknown goods");
			if (num < 1 || num > number(g.getString("Number"), 0))
				return StubServer.fail("库存中没有这么多商品");
			cents += Math.round(Double.parseDouble(g.getString("Price")) * 100) * num;
			count += num;
			title.append(title.length() == 0 ? "" : ",").append(g.getString("GoodsName"));
			JSONObject line = new JSONObject(true);
			line.put("Goodsname", g.getString("GoodsName"));
			line.put("Count", String.valueOf(num));
			line.put("Price", g.getString("Price"));
			goods.add(line);
		}
		int id = 1000;
		for (Object o : orders(s))
			id = Math.max(id, number(((JSONObject) o).getString("Orderid"), 0));
		JSONObject order = new JSONObject(true);
		order.put("Orderid", String.valueOf(id + 1));
		order.put("MemberId", req.getString("MemberId"));
		order.put("Kind", kind(group));
		order.put("PayType", payType);
		order.put("Status", payType.equals("1") ? "0" : "5");
		String paymoney = req.getString("Paymoney");
		order.put("Paymoney", paymoney != null ? paymoney : String.format("%d.%02d", cents / 100, cents % 100));
		order.put("CreateDate", Users.now());
		order.put("Title", title.toString());
		order.put("Count", String.valueOf(count));
		for (String key : new String[] { "Consignee", "TrueName", "Address", "Mobile", "Remark" })
			order.put(key, req.getString(key));
		order.put("Goods", goods);
		orders(s).add(order);
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		if (payType.equals("1")) {
			r.put("Account", pay(s).getString("Account"));
			r.put("Partenerid", pay(s).getString("Partner"));
			r.put("Privatekey", pay(s).getString("PrivateKey"));
			r.put("Publickey", pay(s).getString("PublicKey"));
			r.put("Orderid", order.getString("Orderid"));
			r.put("NotifUrl", pay(s).getString("NotifyUrl"));
			r.put("Paymoney", order.getString("Paymoney"));
		} else {
			r.put("Msg", "订单已创建");
		}
		return r;
	}

	// ORDER_LIST / TGORDER_LIST (MyorderParser): the member's orders of this kind, newest first, as a bare
	// array of MyOrder; [] for an unknown app or member
	static JSONArray orderList(StubServer s, JSONObject req, boolean group) {
		JSONArray r = new JSONArray();
		String memberId = String.valueOf(req.getString("MemberId"));
		if (!knownApp(s, req) || Users.user(s, memberId) == null)
			return r;
		for (Object o : orders(s)) {
			JSONObject order = (JSONObject) o;
			if (!memberId.equals(order.getString("MemberId")) || !kind(group).equals(order.getString("Kind")))
				continue;
			JSONObject row = new JSONObject(true);
			for (String key : new String[] { "Orderid", "Status", "Paymoney", "CreateDate", "Title", "Count" })
				row.put(key, order.getString(key));
			r.add(0, row);
		}
		return r;
	}

	// ORDER_INFO / TGORDER_INFO (MyorderDetailParser): the order's consignee, address, mobile, status, goods
	static JSONObject orderInfo(StubServer s, JSONObject req, boolean group) {
		JSONObject order = order(s, req.getString("OrderId"), group);
		if (order == null)
			return StubServer.fail("unknown OrderId");
		JSONObject r = new JSONObject(true);
		for (String key : new String[] { "Consignee", "Address", "Mobile", "Status", "Goods" })
			r.put(key, order.get(key));
		return r;
	}

	// ORDER_STATUS / TGORDER_STATUS (MyorderstateParser): sets the order's Status ("3" = received); {Ret: 1}
	static JSONObject orderStatus(StubServer s, JSONObject req, boolean group) {
		JSONObject order = order(s, req.getString("OrderId"), group);
		String status = String.valueOf(req.getString("Status"));
		if (order == null)
			return StubServer.fail("unknown OrderId");
		if (!status.matches("[0-5]"))
			return StubServer.fail("unknown Status");
		order.put("Status", status);
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		return r;
	}

	// ORDER_PAY / TGORDER_PAY (Update_pay_order_Parse): the pay data of the member's unpaid order
	static JSONObject orderPay(StubServer s, JSONObject req, boolean group) {
		JSONObject order = order(s, req.getString("OrderId"), group);
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		if (order == null || !order.getString("MemberId").equals(req.getString("MemberId")))
			return StubServer.fail("unknown OrderId");
		if (!"0".equals(order.getString("Status")))
			return StubServer.fail("订单不是待支付");
		if (pay(s) == null)
			return StubServer.fail("支付宝未绑定");
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		r.put("Account", pay(s).getString("Account"));
		r.put("ParentId", pay(s).getString("Partner"));
		r.put("Privatekey", pay(s).getString("PrivateKey"));
		r.put("Publickey", pay(s).getString("PublicKey"));
		r.put("Notifyurl", pay(s).getString("NotifyUrl"));
		r.put("Paymoney", order.getString("Paymoney"));
		return r;
	}
}
