package stubserver;

// News, images, single page, lottery, about us and RSS: the lists NEWS_LIST / IMAGE_LIST (classes and items of
// the data's "Content", by ModuleId and ClassId, paged), COMMENT_SEND (into the comments Users keeps), ABOUTUS,
// Rss, and the pages the app opens in WebViews: Wap/Page.php?Mid=, Wap/Ext/Lottery.php?rid=&mid=, Wap/News.php?Id=.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class News {

	// NEWS_LIST (ClassParser): PClass, SClass, List of NewsContentBean, BannerList
	static JSONObject newsList(StubServer s, JSONObject req) {
		return classList(content(s), req, "News");
	}

	// IMAGE_LIST (ImageListParser): the same with List of ImageListBean
	static JSONObject imageList(StubServer s, JSONObject req) {
		return classList(content(s), req, "Images");
	}

	// The class ClassId names in area ("Content" or "Trade"; "0" = the module's first top class): PClass = it and its siblings (the tabs),
	// SClass = its sub-classes (absent when it has none: the app tests for null), List = its items, paged
	// by Page/Size; BannerList = the module's banners. {} for an unknown module or class.
	static JSONObject classList(JSONObject area, JSONObject req, String itemsKey) {
		JSONObject r = new JSONObject(true);
		String moduleId = String.valueOf(req.getString("ModuleId"));
		String classId = String.valueOf(req.getString("ClassId"));
		JSONArray classes = byModule(area.getJSONArray("Classes"), moduleId);
		JSONObject current = null;
		for (int i = 0; i < classes.size() && current == null; i++) {
			JSONObject c = classes.getJSONObject(i);
			if ("0".equals(classId) ? "0".equals(c.getString("ParentId")) : classId.equals(c.getString("ClassId")))
				current = c;
		}
		if (current == null)
			return r;
		r.put("PClass", children(classes, current.getString("ParentId")));
		JSONArray sub = children(classes, current.getString("ClassId"));
		if (!sub.isEmpty())
			r.put("SClass", sub);
		JSONArray items = new JSONArray();
		for (Object o : byModule(area.getJSONArray(itemsKey), moduleId))
			if (current.getString("ClassId").equals(((JSONObject) o).getString("ClassId")))
				items.add(o);
		r.put("List", page(items, req));
		JSONArray banners = byModule(area.getJSONArray("Banners"), moduleId);
		if (!banners.isEmpty())
			r.put("BannerList", banners);
		return r;
	}

	private static JSONObject content(StubServer s) {
		JSONObject c = s.app.getJSONObject("Content");
		return c == null ? new JSONObject() : c;
	}

	static JSONArray byModule(JSONArray all, String moduleId) {
		JSONArray out = new JSONArray();
		for (int i = 0; all != null && i < all.size(); i++)
			if (moduleId.equals(all.getJSONObject(i).getString("ModuleId")))
				out.add(all.getJSONObject(i));
		return out;
	}

	static JSONArray children(JSONArray classes, String parentId) {
		JSONArray out = new JSONArray();
		for (Object o : classes)
			if (parentId.equals(((JSONObject) o).getString("ParentId")))
				out.add(o);
		return out;
	}

	// page Page (from 1) of Size items; [] past the end
	static JSONArray page(JSONArray items, JSONObject req) {
		int page = number(req.getString("Page"), 1);
		int size = number(req.getString("Size"), 10);
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++)
			out.add(items.get(i));
		return out;
	}

	static int number(String text, int otherwise) {
		try {
			return Math.max(1, Integer.parseInt(text));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	// the news or image whose NewsId is id; null when none
	private static JSONObject item(StubServer s, String id) {
		for (String key : new String[] { "News", "Images" }) {
			JSONArray all = content(s).getJSONArray(key);
			for (int i = 0; all != null && i < all.size(); i++)
				if (all.getJSONObject(i).getString("NewsId").equals(id))
					return all.getJSONObject(i);
		}
		return null;
	}

	// COMMENT_SEND (AddCommentParser): a known member's comment on a known item is kept; {Ret, Msg}
	static JSONObject commentSend(StubServer s, JSONObject req) {
		JSONObject u = Users.user(s, String.valueOf(req.getString("MemberId")));
		String content = req.getString("Content");
		if (u == null)
			return StubServer.fail("请先登录");
		if (item(s, String.valueOf(req.getString("ContentId"))) == null)
			return StubServer.fail("内容不存在");
		if (content == null || content.trim().isEmpty())
			return StubServer.fail("评论内容不能为空");
		JSONArray comments = Users.comments(s);
		int id = 0;
		for (Object o : comments)
			id = Math.max(id, number(((JSONObject) o).getString("id"), 0));
		JSONObject c = new JSONObject(true);
		c.put("id", String.valueOf(id + 1));
		for (String key : new String[] { "MemberId", "MenuId", "ModuleId", "ContentId", "Title", "Content" })
			c.put(key, req.getString(key));
		c.put("ReplyTime", Users.now());
		c.put("mobile", u.getString("Mobile"));
		c.put("profile_image_url", u.getString("profile_image_url"));
		comments.add(c);
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		r.put("Msg", "评论成功");
		return r;
	}

	// ABOUTUS (About_usParser): the company card
	static JSONObject aboutUs(StubServer s, JSONObject req) {
		return ofApp(s, req, "AboutUs");
	}

	// Rss (RssParser): the subscription's name
	static JSONObject rss(StubServer s, JSONObject req) {
		return ofApp(s, req, "Rss");
	}

	private static JSONObject ofApp(StubServer s, JSONObject req, String key) {
		JSONObject data = s.app.getJSONObject(key);
		if (data == null || !s.app.getString("AppId").equals(req.getString("AppId")))
			return StubServer.fail("unknown AppId");
		return data;
	}

	// Wap/Page.php?Mid= (SingleFragment): the single page of the module; null when none
	static String singlePage(StubServer s, Map<String, String> query) {
		JSONObject p = null;
		for (Object o : byModule(content(s).getJSONArray("Pages"), String.valueOf(query.get("Mid"))))
			p = (JSONObject) o;
		return p == null ? null : html(p.getString("Title"), p.getString("Content"));
	}

	// Wap/Ext/Lottery.php?rid=AppId&mid=member or device (LotteryFragment): the app's lottery; null for another app
	static String lottery(StubServer s, Map<String, String> query) {
		JSONObject l = content(s).getJSONObject("Lottery");
		if (l == null || !s.app.getString("AppId").equals(query.get("rid")))
			return null;
		StringBuilder b = new StringBuilder("<p>").append(escape(l.getString("Rules"))).append("</p><ul>");
		for (Object o : l.getJSONArray("Prizes")) {
			JSONObject prize = (JSONObject) o;
			b.append("<li>").append(escape(prize.getString("Name"))).append(" × ")
					.append(escape(prize.getString("Count"))).append("</li>");
		}
		b.append("</ul><p>参与编号：").append(escape(String.valueOf(query.get("mid")))).append("</p>");
		return html(l.getString("Title"), b.toString());
	}

	// Wap/News.php?Id= (NewsDetailActivity, CollectDetailActivity): one news article; null when none
	static String newsPage(StubServer s, Map<String, String> query) {
		JSONObject n = item(s, String.valueOf(query.get("Id")));
		if (n == null || n.getString("Title") == null)
			return null;
		return html(n.getString("Title"), "<p>" + escape(n.getString("CreateDate")) + "</p><img src=\""
				+ escape(n.getString("TitleImage")) + "\" width=\"100%\"/><p>" + escape(n.getString("Content")) + "</p>");
	}

	// a page: title and body (the data's own HTML)
	private static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
				+ escape(title) + "</h3>" + body + "</body></html>";
	}

	static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
