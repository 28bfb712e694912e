package stubserver;

// Members, products, supply and demand, bookings and site search, over the data's "Trade":
// COMPANY_LIST / PRODUCT_LIST (classes and items by ModuleId and ClassId, paged), COMPANY_INFO, COMPANY_PRODUCT,
// PRODUCT_INFO, SUPPLY_LIST and SUPPLY_SEND_NEW (posts kept, listed first), APPOINTMENT_FORM and APPOINTMENT_SEND
// (bookings kept), SEARCH_INIT and SEARCH_LIST (news of "Content", members, products, goods of "Shop"), and the
// supply item's page the app opens in a WebView: Wap/Supply.php?Id=.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class Trade {

	// COMPANY_LIST (MemberListParser): PClass, SClass, List of MemberListBean, BannerList
	static JSONObject companyList(StubServer s, JSONObject req) {
		return News.classList(trade(s), req, "Companies");
	}

	// PRODUCT_LIST (ProductListParser): the same with List of ProducListBean
	static JSONObject productList(StubServer s, JSONObject req) {
		return News.classList(trade(s), req, "Products");
	}

	// COMPANY_INFO (MemeberDetailParser): CompanyInfo [the company's card], ImageList [its pictures]
	static JSONObject companyInfo(StubServer s, JSONObject req) {
		JSONObject c = find(trade(s).getJSONArray("Companies"), "CompanyId", req.getString("CompanyId"));
		if (c == null)
			return StubServer.fail("会员不存在");
		JSONObject info = new JSONObject(true);
		info.put("Name", c.getString("Title"));
		info.put("Province", c.getString("Provice"));
		info.put("City", c.getString("Ciity"));
		info.put("Mobile", c.getString("Phone"));
		for (String key : new String[] { "Address", "WebSite", "Description", "Lat", "Lng" })
			info.put(key, c.getString(key));
		JSONObject r = new JSONObject(true);
		r.put("CompanyInfo", one(info));
		r.put("ImageList", images(c));
		return r;
	}

	// COMPANY_PRODUCT (MemberProductListParser): the products of member MemberId (ClassId "0" = all), paged
	static JSONArray companyProducts(StubServer s, JSONObject req) {
		String memberId = String.valueOf(req.getString("MemberId"));
		String classId = String.valueOf(req.getString("ClassId"));
		JSONArray items = new JSONArray();
		for (Object o : list(trade(s), "Products")) {
			JSONObject p = (JSONObject) o;
			if (memberId.equals(p.getString("MemberId")) && ("0".equals(classId) || classId.equals(p.getString("ClassId"))))
				items.add(p);
		}
		return News.page(items, req);
	}

	// PRODUCT_INFO (ProductDetailParser): ProductInfo [the product with its class name, company and phone], ImageList
	static JSONObject productInfo(StubServer s, JSONObject req) {
		JSONObject p = find(trade(s).getJSONArray("Products"), "ProductId", req.getString("ProductId"));
		if (p == null)
			return StubServer.fail("产品不存在");
		JSONObject info = new JSONObject(true);
		for (String key : new String[] { "ProductId", "ClassId", "MemberId", "Price", "ProPrice", "Detail", "TitleImage", "BuyUrl" })
			info.put(key, p.getString(key));
		info.put("ProductName", p.getString("Title"));
		JSONObject cls = find(trade(s).getJSONArray("Classes"), "ClassId", p.getString("ClassId"));
		info.put("ClassName", cls == null ? "" : cls.getString("ClassName"));
		JSONObject company = find(trade(s).getJSONArray("Companies"), "CompanyId", p.getString("MemberId"));
		info.put("Company", company == null ? "" : company.getString("Title"));
		info.put("tel", company == null ? "" : company.getString("Phone"));
		JSONObject r = new JSONObject(true);
		r.put("ProductInfo", one(info));
		r.put("ImageList", images(p));
		return r;
	}

	// SUPPLY_LIST (Supply_NewListParser): PClass = the module's classes and, last, the tab of the post form (the
	// app shows the last class as that form); List = the items of ClassId ("0" = all; posts first) as SupplyBean,
	// paged, left out past the last page (the app then says all is loaded); BannerList. {} for an unknown module.
	static JSONObject supplyList(StubServer s, JSONObject req) {
		JSONObject r = new JSONObject(true);
		String moduleId = String.valueOf(req.getString("ModuleId"));
		String classId = String.valueOf(req.getString("ClassId"));
		JSONArray classes = News.children(News.byModule(trade(s).getJSONArray("Classes"), moduleId), "0");
		if (classes.isEmpty())
			return r;
		JSONObject post = new JSONObject(true);
		post.put("ClassId", "-1");
		post.put("ClassName", "发布信息");
		classes.add(post);
		r.put("PClass", classes);
		JSONArray items = new JSONArray();
		for (Object o : supply(s))
			if (moduleId.equals(((JSONObject) o).getString("ModuleId"))
					&& ("0".equals(classId) || classId.equals(((JSONObject) o).getString("ClassId"))))
				items.add(supplyBean(s, (JSONObject) o));
		JSONArray page = News.page(items, req);
		if (!page.isEmpty() || News.number(req.getString("Page"), 1) == 1)
			r.put("List", page);
		JSONArray banners = News.byModule(trade(s).getJSONArray("Banners"), moduleId);
		if (!banners.isEmpty())
			r.put("BannerList", banners);
		return r;
	}

	// SUPPLY_SEND_NEW (SendOpportunityParser): a post into a class of the module is kept; {Ret "1"}, else Ret holds
	// why (the app shows Ret)
	static JSONObject supplySend(StubServer s, JSONObject req) {
		String why = null;
		JSONObject cls = find(News.byModule(trade(s).getJSONArray("Classes"), String.valueOf(req.getString("ModuleId"))),
				"ClassId", req.getString("ClassId"));
		if (!knownApp(s, req))
			why = "应用不存在";
		else if (cls == null)
			why = "分类不存在";
		else if (blank(req.getString("Title")) || blank(req.getString("Content")) || blank(req.getString("Name")))
			why = "发布信息不完整";
		else if (!String.valueOf(req.getString("Mobile")).matches("[0-9]{11}"))
			why = "手机号码不正确";
		JSONObject r = new JSONObject(true);
		if (why != null) {
			r.put("Ret", why);
			r.put("Msg", why);
			return r;
		}
		int id = 0;
		for (Object o : supply(s))
			id = Math.max(id, News.number(((JSONObject) o).getString("SupplyId"), 0));
		JSONObject item = new JSONObject(true);
		item.put("SupplyId", String.valueOf(id + 1));
		for (String key : new String[] { "ModuleId", "ClassId", "Title", "Content", "Name", "Province", "City", "Mobile", "ExpireDate" })
			item.put(key, req.getString(key));
		item.put("TitleImage", "0");
		item.put("CreateDate", Users.now());
		kept(s, "supply").add(0, item);
		r.put("Ret", "1");
		r.put("Msg", "发布成功");
		return r;
	}

	// Wap/Supply.php?Id= (OpportunityDetailActivity): the item's page with its pictures; null when none
	static String supplyPage(StubServer s, Map<String, String> query) {
		JSONObject item = find(supply(s), "SupplyId", query.get("Id"));
		if (item == null)
			return null;
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(News.escape(item.getString("Title")))
				.append("</title></head><body><h3>").append(News.escape(item.getString("Title"))).append("</h3>");
		if (!"0".equals(item.getString("TitleImage")))
			b.append("<p><img src=\"").append(News.escape(item.getString("TitleImage"))).append("\" width=\"100%\"></p>");
		b.append("<p>").append(News.escape(item.getString("Content"))).append("</p>");
		b.append("<p>发布企业：").append(News.escape(item.getString("Name"))).append("</p><p>所在省市：")
				.append(News.escape(item.getString("Province"))).append(" ").append(News.escape(item.getString("City")))
				.append("</p><p>联系电话：").append(News.escape(item.getString("Mobile"))).append("</p><p>截止日期：")
				.append(News.escape(item.getString("ExpireDate"))).append("</p><p>发布时间：").append(News.escape(item.getString("CreateDate"))).append("</p>");
		return b.append("</body></html>").toString();
	}

	// APPOINTMENT_FORM (Order_parser): the fields of the module's booking form; [] for an unknown app or module
	static JSONArray appointmentForm(StubServer s, JSONObject req) {
		return knownApp(s, req) ? News.byModule(trade(s).getJSONArray("Forms"), String.valueOf(req.getString("ModuleId")))
				: new JSONArray();
	}

	// APPOINTMENT_SEND (SendOrderParser): a known member's form (Form: the fields with their values, as JSON text)
	// is kept when it fills every field of the module's form; {Ret "1"} or {Ret "0", Msg}
	static JSONObject appointmentSend(StubServer s, JSONObject req) {
		JSONArray fields = appointmentForm(s, req);
		if (fields.isEmpty())
			return StubServer.fail("预订不存在");
		if (Users.user(s, String.valueOf(req.getString("MemberId"))) == null)
			return StubServer.fail("请先登录");
		JSONArray form;
		try {
			form = JSON.parseArray(String.valueOf(req.getString("Form")));
		} catch (RuntimeException e) {
			return StubServer.fail("表单不正确");
		}
		if (form == null || form.size() != fields.size())
			return StubServer.fail("表单不完整");
		for (int i = 0; i < fields.size(); i++) {
			JSONObject field = fields.getJSONObject(i);
			JSONObject sent = form.getJSONObject(i);
			String value = sent.getString("value");
			if (!field.getString("Field").equals(sent.getString("field")) || blank(value))
				return StubServer.fail("请填写" + field.getString("Field"));
			if ("Select".equalsIgnoreCase(field.getString("Type"))
					&& !Arrays.asList(field.getString("Value").split(",")).contains(value))
				return StubServer.fail(field.getString("Field") + "不正确");
		}
		JSONObject booking = new JSONObject(true);
		booking.put("ModuleId", req.getString("ModuleId"));
		booking.put("MemberId", req.getString("MemberId"));
		booking.put("Form", form);
		booking.put("CreateDate", Users.now());
		kept(s, "appointments").add(booking);
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		r.put("Msg", "预订成功");
		return r;
	}

	// SEARCH_INIT (SiteClassParser): PClass = a tab (MenuId, Name) per searchable module of the app (news, members,
	// products, shop); List = the items of the tab MenuId ("0" = the first tab), paged. {} for an unknown app.
	static JSONObject searchInit(StubServer s, JSONObject req) {
		JSONObject r = new JSONObject(true);
		if (!knownApp(s, req))
			return r;
		JSONArray tabs = new JSONArray();
		for (Object o : list(s.app, "ModuleList")) {
			JSONObject m = (JSONObject) o;
			if (searched(m.getString("MenuId")) != null && find(tabs, "MenuId", m.getString("MenuId")) == null) {
				JSONObject tab = new JSONObject(true);
				tab.put("MenuId", m.getString("MenuId"));
				tab.put("Name", m.getString("MenuName"));
				tabs.add(tab);
			}
		}
		r.put("PClass", tabs);
		String menuId = String.valueOf(req.getString("MenuId"));
		if ("0".equals(menuId) && !tabs.isEmpty())
			menuId = tabs.getJSONObject(0).getString("MenuId");
		r.put("List", News.page(searchItems(s, menuId, ""), req));
		return r;
	}

	// SEARCH_LIST (SiteSearchParser): the items of module MenuId whose title or content holds Key, paged
	static JSONArray searchList(StubServer s, JSONObject req) {
		String key = String.valueOf(req.getString("Key")).trim();
		if (!knownApp(s, req) || key.isEmpty())
			return new JSONArray();
		return News.page(searchItems(s, String.valueOf(req.getString("MenuId")), key), req);
	}

	// what is searched per module type: the data (top-level key, list key) and the keys of id, title, content, image
	private static final String[][] SEARCHED = { { "MD001", "Content", "News", "NewsId", "Title", "Content", "TitleImage" },
			{ "MD002", "Trade", "Companies", "CompanyId", "Title", "Content", "TitleImage" },
			{ "MD004", "Trade", "Products", "ProductId", "Title", "Content", "TitleImage" },
			{ "MD007", "Shop", "Goods", "GoodsId", "GoodsName", "Desc", "TitleImg" } };

	private static String[] searched(String menuId) {
		for (String[] row : SEARCHED)
			if (row[0].equals(menuId))
				return row;
		return null;
	}

	// the items of the modules of menuId as SiteSearchBean (Id: the item's id; ItemId: the news page), holding key
	private static JSONArray searchItems(StubServer s, String menuId, String key) {
		JSONArray out = new JSONArray();
		String[] what = searched(menuId);
		JSONObject data = what == null ? null : s.app.getJSONObject(what[1]);
		if (data == null)
			return out;
		Set<String> modules = new HashSet<>();
		for (Object o : list(s.app, "ModuleList"))
			if (menuId.equals(((JSONObject) o).getString("MenuId")))
				modules.add(((JSONObject) o).getString("ModuleId"));
		String k = key.toLowerCase();
		for (Object o : list(data, what[2])) {
			JSONObject item = (JSONObject) o;
			String title = String.valueOf(item.getString(what[4]));
			String content = String.valueOf(item.getString(what[5]));
			if (!modules.contains(item.getString("ModuleId"))
					|| !(title.toLowerCase().contains(k) || content.toLowerCase().contains(k)))
				continue;
			String img = item.getString(what[6]);
			JSONObject bean = new JSONObject(true);
			bean.put("Id", item.getString(what[3]));
			bean.put("ItemId", "MD001".equals(menuId) ? item.getString("Url") : item.getString(what[3]));
			bean.put("Title", title);
			bean.put("Content", content);
			bean.put("Img", img == null || "0".equals(img) ? "" : img);
			out.add(bean);
		}
		return out;
	}

	// every supply item: the kept posts (newest first), then the data's
	private static JSONArray supply(StubServer s) {
		JSONArray all = new JSONArray();
		all.addAll(kept(s, "supply"));
		all.addAll(list(trade(s), "Supply"));
		return all;
	}

	// a supply item as SupplyBean: its page is SupplyPage + SupplyId
	private static JSONObject supplyBean(StubServer s, JSONObject item) {
		JSONObject bean = new JSONObject(true);
		bean.put("Title", item.getString("Title"));
		bean.put("Content", item.getString("Content"));
		bean.put("TitleImage", item.getString("TitleImage"));
		bean.put("Url", trade(s).getString("SupplyPage") + item.getString("SupplyId"));
		return bean;
	}

	// the pictures of a company or product: [{Image, ImgWidth, ImgHeight}]
	private static JSONArray images(JSONObject item) {
		JSONArray out = new JSONArray();
		for (Object url : list(item, "Images")) {
			JSONObject img = new JSONObject(true);
			img.put("Image", url);
			img.put("ImgWidth", item.getString("ImgWidth"));
			img.put("ImgHeight", item.getString("ImgHeight"));
			out.add(img);
		}
		return out;
	}

	private static JSONArray one(JSONObject o) {
		JSONArray a = new JSONArray();
		a.add(o);
		return a;
	}

	private static JSONArray kept(StubServer s, String kind) {
		return s.kept.computeIfAbsent(kind, k -> new JSONArray());
	}

	private static JSONObject trade(StubServer s) {
		JSONObject t = s.app.getJSONObject("Trade");
		return t == null ? new JSONObject() : t;
	}

	private static JSONArray list(JSONObject o, String key) {
		JSONArray a = o.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	private static boolean knownApp(StubServer s, JSONObject req) {
		return s.app.getString("AppId").equals(req.getString("AppId"));
	}

	private static boolean blank(String text) {
		return text == null || text.trim().isEmpty() || "null".equals(text);
	}

	private static JSONObject find(JSONArray all, String key, String value) {
		for (int i = 0; all != null && i < all.size(); i++)
			if (all.getJSONObject(i).getString(key).equals(value))
				return all.getJSONObject(i);
		return null;
	}
}
