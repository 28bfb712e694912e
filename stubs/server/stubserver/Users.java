package stubserver;

// User menu answers: register, login, messages, comments.
// Users and comments live in the server's kept lists "users" and "comments", first filled from the data
// file's "Users" and "Comments"; COMMENT_SEND (news etc.) adds to the same list through comments(s).

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Users {

	// the kept list of kind, first filled with a copy of the data's records under dataKey
	private static JSONArray kept(StubServer s, String kind, String dataKey) {
		JSONArray list = s.kept.get(kind);
		if (list == null) {
			list = new JSONArray();
			JSONArray data = s.app.getJSONArray(dataKey);
			for (int i = 0; data != null && i < data.size(); i++) {
				JSONObject r = new JSONObject(true);
				r.putAll(data.getJSONObject(i));
				list.add(r);
			}
			s.kept.put(kind, list);
		}
		return list;
	}

	// every comment (data + sent): the one list COMMENT_SEND adds to and COMMENT_LIST reads
	static JSONArray comments(StubServer s) {
		return kept(s, "comments", "Comments");
	}

	// the member of memberId; null when unknown
	static JSONObject user(StubServer s, String memberId) {
		for (Object o : kept(s, "users", "Users")) {
			JSONObject u = (JSONObject) o;
			if (u.getString("MemberId").equals(memberId))
				return u;
		}
		return null;
	}

	private static JSONObject userByMobile(StubServer s, String mobile) {
		for (Object o : kept(s, "users", "Users")) {
			JSONObject u = (JSONObject) o;
			if (u.getString("Mobile").equals(mobile))
				return u;
		}
		return null;
	}

	private static boolean knownApp(StubServer s, JSONObject req) {
		return s.app.getString("AppId").equals(req.getString("AppId"));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// USER_REGISTER (RegisterParser): keeps the member, in the data's first group; {Ret, Msg}
	static JSONObject register(StubServer s, JSONObject req) {
		String mobile = req.getString("Mobile");
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		if (mobile == null || mobile.isEmpty())
			return StubServer.fail("用户名不能为空");
		if (userByMobile(s, mobile) != null)
			return StubServer.fail("该用户已注册");
		JSONArray users = kept(s, "users", "Users");
		int id = 0;
		for (Object o : users)
			id = Math.max(id, Integer.parseInt(((JSONObject) o).getString("MemberId")));
		JSONObject u = new JSONObject(true);
		u.put("MemberId", String.valueOf(id + 1));
		u.put("UserName", mobile);
		u.put("Mobile", mobile);
		u.put("Password", req.getString("Password"));
		JSONArray groups = s.app.getJSONArray("UserGroups");
		JSONObject group = groups == null || groups.isEmpty() ? null : groups.getJSONObject(0);
		u.put("GroupId", group == null ? "0" : group.getString("GroupId"));
		u.put("Group", group == null ? "" : group.getString("Group"));
		String image = req.getString("profile_image_url");
		u.put("profile_image_url", image == null || "null".equals(image) ? "" : image);
		users.add(u);
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		r.put("Msg", "注册成功");
		return r;
	}

	// USER_LOGIN (LoginParser): UserName = the mobile, checked against the stored password; {Ret, Msg, Info}
	static JSONObject login(StubServer s, JSONObject req) {
		JSONObject u = knownApp(s, req) ? userByMobile(s, String.valueOf(req.getString("UserName"))) : null;
		if (u == null || !String.valueOf(u.getString("Password")).equals(req.getString("Password")))
			return StubServer.fail("用户名或密码不正确");
		JSONObject info = new JSONObject(true);
		info.putAll(u);
		info.remove("Password");
		JSONObject r = new JSONObject(true);
		r.put("Ret", "1");
		r.put("Msg", "登录成功");
		r.put("Info", info);
		return r;
	}

	// MSG_LIST (MyMsgParser "0"): every message of the app
	static JSONArray msgList(StubServer s, JSONObject req) {
		return messages(s, req, null);
	}

	// GROUPMSG_LIST (MyMsgParser "1"): the messages of MemberId's group; [] for an unknown member
	static JSONArray groupMsgList(StubServer s, JSONObject req) {
		JSONObject u = user(s, String.valueOf(req.getString("MemberId")));
		return u == null ? new JSONArray() : messages(s, req, u.getString("GroupId"));
	}

	private static JSONArray messages(StubServer s, JSONObject req, String groupId) {
		JSONArray out = new JSONArray();
		JSONArray all = knownApp(s, req) ? s.app.getJSONArray("Messages") : null;
		for (int i = 0; all != null && i < all.size(); i++) {
			JSONObject m = all.getJSONObject(i);
			if (groupId == null || groupId.equals(m.getString("GroupId")))
				out.add(m);
		}
		return out;
	}

	// COMMENT_LIST (CommentParser by MemberId, CommentContentParser by ContentId): newest first
	static JSONArray commentList(StubServer s, JSONObject req) {
		JSONArray out = new JSONArray();
		JSONArray all = comments(s);
		for (int i = all.size() - 1; i >= 0; i--) {
			JSONObject c = all.getJSONObject(i);
			if (matches(req, c, "MemberId") && matches(req, c, "ContentId"))
				out.add(c);
		}
		return out;
	}

	// a record matches an id the request names (an id it doesn't name matches all)
	private static boolean matches(JSONObject req, JSONObject record, String key) {
		return !req.containsKey(key) || req.getString(key).equals(record.getString(key));
	}
}
