/*
 * Builds the SEARCH_INIT request for one page of a menu and parses the reply into a SiteClassList
 * that holds the PClass categories and the List search results. Each section is read in its own
 * try block that catches every Exception, so a missing or malformed section leaves that part empty
 * instead of stopping the parse. The checksum comes from Key using only the pack and class names.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.SiteClassBean;
import com.dradatro.app.advancedA71021.bean.SiteClassList;
import com.dradatro.app.advancedA71021.bean.SiteSearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteClassParser extends AbstractBaseParser {
	private String packageName, className;
	{
		packageName = "App";
		className = "SEARCH_INIT";
	}

	private String appId, size, page, MenuId;

	public SiteClassParser(String appId, String size, String page, String MenuId) {
		this.appId = appId;
		this.size = size;
		this.page = page;
		this.MenuId = MenuId;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();

		// Page, MenuId, Size and AppId go in unescaped, so they must not hold quote marks or
		// backslashes.
		json = "{\"Pack\":\"" + packageName + "\",\"Page\":\"" + page + "\",\"MenuId\":\"" + MenuId + "\",\"Size\":\"" + size
				+ "\",\"Class\":\"" + className + "\"" + ",\"AppId\":\"" + appId + "\",\"CheckStr\":\""
				+ mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject ja = null;
		// These start as empty lists, so a section that cannot be read reaches SiteClassList as
		// empty rather than null.
		List<SiteClassBean> listBean = new ArrayList<SiteClassBean>();
		List<SiteSearchBean> listBean_seacher = new ArrayList<SiteSearchBean>();

		SiteClassList list = new SiteClassList();
		try {
			// If the reply is not a JSON object, ja stays null and the later getJSONArray calls
			// throw NullPointerException, which the Exception blocks below catch, so two empty
			// lists are returned.
			ja = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray pArray = ja.getJSONArray("PClass");
			listBean = JSON.parseArray(pArray.toString(), SiteClassBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			JSONArray ListArray = ja.getJSONArray("List");
			listBean_seacher = JSON.parseArray(ListArray.toString(), SiteSearchBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		list.setList(listBean);
		list.setList_search(listBean_seacher);
		return list;
	}

}
