package stubserver;

// Education module (MD012) answers: banner, about, food menu, teachers, courses, arrangement, score query,
// course booking. Content comes from the data file's "Edu" object; bookings (EDU_ORDER_PUT) live in the
// server's kept list "eduBookings" and come back in the user's EDU_MYORDER list.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Education {

	private static JSONObject edu(StubServer s) {
		JSONObject edu = s.app.getJSONObject("Edu");
		return edu == null ? new JSONObject() : edu;
	}

	private static boolean knownApp(StubServer s, JSONObject req) {
		return s.app.getString("AppId").equals(req.getString("AppId"));
	}

	// EDU_IMAGE / EDU_ABOUT (object parsers): the Edu object under key
	static Object object(StubServer s, JSONObject req, String key) {
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		JSONObject o = edu(s).getJSONObject(key);
		return o == null ? StubServer.fail("no " + key) : o;
	}

	// EDU_FOOD / EDU_TEACHER / EDU_ORDER / EDU_ARR (list parsers): the Edu array under key; [] for an unknown app
	static JSONArray list(StubServer s, JSONObject req, String key) {
		JSONArray a = knownApp(s, req) ? edu(s).getJSONArray(key) : null;
		return a == null ? new JSONArray() : a;
	}

	// EDU_QUERY (Edu_Query_parser): the score rows of the student of Name + Mobile; none found: {Ret:0}
	static Object query(StubServer s, JSONObject req) {
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		String name = req.getString("Name");
		String mobile = req.getString("Mobile");
		JSONArray rows = new JSONArray();
		JSONArray scores = edu(s).getJSONArray("Scores");
		for (int i = 0; scores != null && i < scores.size(); i++) {
			JSONObject r = scores.getJSONObject(i);
			if (r.getString("name").equals(name) && r.getString("mobile").equals(mobile)) {
				JSONObject row = new JSONObject(true);
				for (String k : new String[] { "name", "subjectName", "score", "examtime" })
					row.put(k, r.getString(k));
				rows.add(row);
			}
		}
		return rows.isEmpty() ? StubServer.fail("没有找到该学生的成绩") : rows;
	}

	private static JSONObject course(StubServer s, String id) {
		JSONArray courses = edu(s).getJSONArray("Courses");
		for (int i = 0; courses != null && i < courses.size(); i++)
			if (courses.getJSONObject(i).getString("id").equals(id))
				return courses.getJSONObject(i);
		return null;
	}

	private static JSONArray bookings(StubServer s) {
		return s.kept.computeIfAbsent("eduBookings", k -> new JSONArray());
	}

	// EDU_ORDER_PUT (Edu_Order_Put_parser): keeps the booking of a known member for a known course; raw true
	static Object put(StubServer s, JSONObject req) {
		if (!knownApp(s, req))
			return StubServer.fail("unknown AppId");
		if (Users.user(s, req.getString("UserId")) == null)
			return StubServer.fail("请先登录");
		if (course(s, req.getString("Id")) == null)
			return StubServer.fail("没有这门课程");
		JSONObject b = new JSONObject(true);
		for (String k : new String[] { "UserId", "Id", "Name", "Mobile", "Remark" })
			b.put(k, req.getString(k));
		b.put("Time", Users.now());
		bookings(s).add(b);
		return Boolean.TRUE;
	}

	// EDU_MYORDER (Edu_MyOrder_parser): the bookings of UserId with their course's details; [] when none
	static JSONArray myOrders(StubServer s, JSONObject req) {
		String userId = req.getString("UserId");
		JSONArray rows = new JSONArray();
		for (Object o : bookings(s)) {
			JSONObject b = (JSONObject) o;
			if (!b.getString("UserId").equals(userId))
				continue;
			JSONObject c = course(s, b.getString("Id"));
			JSONObject row = new JSONObject(true);
			row.put("name", b.getString("Name"));
			row.put("mobile", b.getString("Mobile"));
			row.put("tname", c.getString("teacher"));
			row.put("subjectName", c.getString("subjectName"));
			row.put("address", c.getString("address"));
			row.put("starttime", c.getString("starttime"));
			row.put("status", "已预约");
			row.put("remark", b.getString("Remark"));
			rows.add(row);
		}
		return rows;
	}
}
