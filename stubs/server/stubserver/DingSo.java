package stubserver;

// The search app (menu DingSo, com.example.searchapp): recommended apps by class, the ad, places near a
// position for a keyword, an app's detail by name. Its data is the "DingSo" key of the data file; the
// search app sends its own AppId (searchapp Const.app_id), the one that key names.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class DingSo {

	// DINGSO_CLASS (MainclassParser, Mainclass2Parser): the classes and the apps of class number ClassNo (1, 2...)
	static JSONObject classes(JSONObject app, JSONObject req) {
		JSONObject d = data(app, req);
		if (d == null)
			return StubServer.fail("unknown AppId");
		JSONArray classes = d.getJSONArray("ClassList");
		int no = number(req.getString("ClassNo"), 1);
		if (no < 1 || no > classes.size())
			return StubServer.fail("unknown ClassNo");
		String classId = classes.getJSONObject(no - 1).getString("ClassId");
		JSONArray apps = new JSONArray();
		for (Object o : d.getJSONArray("AppList")) {
			JSONObject a = (JSONObject) o;
			if (!classId.equals(a.getString("ClassId")))
				continue;
			JSONObject r = new JSONObject(true);
			r.put("Title", a.get("Name"));
			r.put("Intro", a.get("Intro"));
			r.put("Icon", a.get("Icon"));
			apps.add(r);
		}
		JSONObject r = new JSONObject(true);
		r.put("ClassList", classes);
		r.put("AppList", apps);
		return r;
	}

	// DINGSO_AD (MainAdParser): the ad image
	static JSONObject ad(JSONObject app, JSONObject req) {
		JSONObject d = data(app, req);
		return d == null ? StubServer.fail("unknown AppId") : d.getJSONObject("Ad");
	}

	// DINGSO_SEARCH (ProductIntroParser): the app for Keyword (or none) and the places tagged or named with
	// Keyword within Radius metres of Lat/Lng, nearest first, each with its distance; no position, no places
	static JSONObject search(JSONObject app, JSONObject req) {
		JSONObject d = data(app, req);
		if (d == null)
			return StubServer.fail("unknown AppId");
		String keyword = String.valueOf(req.getString("Keyword")).trim();
		int radius = number(req.getString("Radius"), -1);
		double lat, lng;
		try {
			lat = Double.parseDouble(req.getString("Lat"));
			lng = Double.parseDouble(req.getString("Lng"));
		} catch (RuntimeException e) {
			radius = -1;
			lat = lng = 0;
		}
		JSONObject found = null;
		for (Object o : d.getJSONArray("AppList")) {
			JSONObject a = (JSONObject) o;
			if (keyword.length() > 0 && (matches(a.getString("Keyword"), keyword) || a.getString("Name").contains(keyword))) {
				found = new JSONObject(true);
				for (String key : new String[] { "Name", "Tel", "Intro", "Icon" })
					found.put(key, a.get(key));
				break;
			}
		}
		List<JSONObject> places = new ArrayList<>();
		for (Object o : d.getJSONArray("Places")) {
			JSONObject p = (JSONObject) o;
			if (keyword.length() == 0 || !(matches(p.getString("tag"), keyword) || p.getString("name").contains(keyword)))
				continue;
			long metres = Math.round(distance(lat, lng, p.getDoubleValue("lat"), p.getDoubleValue("lng")));
			if (metres > radius)
				continue;
			JSONObject r = new JSONObject(true);
			for (String key : new String[] { "name", "address", "telephone", "lat", "lng" })
				if (p.containsKey(key))
					r.put(key, p.get(key));
			// Baidu place detail: distance, overall_rating, price
			JSONObject info = new JSONObject(true);
			info.put("distance", metres);
			info.put("overall_rating", p.getString("overall_rating"));
			if (p.containsKey("price"))
				info.put("price", p.getString("price"));
			r.put("distance", info);
			places.add(r);
		}
		places.sort(Comparator.comparingLong(p -> p.getJSONObject("distance").getLongValue("distance")));
		JSONObject r = new JSONObject(true);
		r.put("App", found);
		r.put("List", places);
		return r;
	}

	// DINGSO_APPINFO (ProductDetailParser): the app called Name and its company
	static JSONObject appInfo(JSONObject app, JSONObject req) {
		JSONObject d = data(app, req);
		if (d == null)
			return StubServer.fail("unknown AppId");
		for (Object o : d.getJSONArray("AppList")) {
			JSONObject a = (JSONObject) o;
			if (!a.getString("Name").equals(req.getString("Name")))
				continue;
			JSONObject info = new JSONObject(true);
			for (String key : new String[] { "Name", "Download", "Intro", "Size", "Icon", "Content", "Android" })
				info.put(key, a.get(key));
			JSONObject company = null;
			for (Object c : d.getJSONArray("Companies"))
				if (((JSONObject) c).getString("CompanyId").equals(a.getString("CompanyId"))) {
					company = new JSONObject(true);
					for (String key : new String[] { "Phone", "Email", "Web" })
						company.put(key, ((JSONObject) c).get(key));
				}
			JSONObject r = new JSONObject(true);
			r.put("AppInfo", info);
			r.put("Company", company);
			return r;
		}
		return StubServer.fail("unknown Name");
	}

	private static JSONObject data(JSONObject app, JSONObject req) {
		JSONObject d = app.getJSONObject("DingSo");
		return d != null && d.getString("AppId").equals(req.getString("AppId")) ? d : null;
	}

	// tags: "美食;中餐"
	private static boolean matches(String tags, String keyword) {
		if (tags != null)
			for (String t : tags.split(";"))
				if (t.equals(keyword))
					return true;
		return false;
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	// metres between two points (haversine)
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
