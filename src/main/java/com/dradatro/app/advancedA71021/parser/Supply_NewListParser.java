/*
 * Builds the SUPPLY_LIST request for one page of supply entries in a module and class, and parses
 * the reply into a SupplyListBean with the entries, the PClass categories and the banners.
 * getSendJson puts the constructor values unescaped into the request text, together with a
 * checksum that Key computes from the pack and class names only. jsonParser reads each array with
 * org.json, turns it back into text, and has fastjson bind it, each in its own try block, so one
 * missing section does not stop the others.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.bean.SupplyBean;
import com.dradatro.app.advancedA71021.bean.SupplyListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应信息新版
 */
public class Supply_NewListParser extends AbstractBaseParser {

	private String packageName, className, ModuleId, ClassId, Page, Size;
	{
		packageName = "App";
		className = "SUPPLY_LIST";
	}

	public Supply_NewListParser(String Module_id, String Class_id, String Page, String Size) {
		this.ModuleId = Module_id;
		this.ClassId = Class_id;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();
		// Values are placed between quotes without escaping, so they must not hold quote marks or
		// backslashes; the Class key coming last has no meaning to a JSON reader.
		json = "{\"Pack\":\"" + packageName + "\",\"ClassId\":\"" + ClassId + "\",\"Page\":\"" + Page + "\",\"Size\":\"" + Size + "\",\"ModuleId\":\""
				+ ModuleId + "\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\",\"Class\":\"" + className + "\"}";
		return json + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject ja = null;
		SupplyListBean list = new SupplyListBean();
		try {
			ja = new JSONObject(parser);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			// A missing or non-array key makes getJSONArray throw JSONException, which skips just
			// this section; a reply that is not a JSON object leaves ja null, and the resulting
			// NullPointerException is not caught here.
			JSONArray jaArray = ja.getJSONArray("List");
			String ListClass = jaArray.toString();
			plist = JSON.parseArray(ListClass, SupplyBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray mArray = ja.getJSONArray("PClass");
			String mListClass = mArray.toString();
			mplist = JSON.parseArray(mListClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray mBinnerArray = ja.getJSONArray("BannerList");
			String mbinnerclass = mBinnerArray.toString();
			binnerlist = JSON.parseArray(mbinnerclass, BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Field names cross over: plist holds the List entries and goes to setList, while mplist
		// holds the PClass categories and goes to setPlist.
		list.setList(plist);
		list.setPlist(mplist);
		list.setBanner_lsit(binnerlist);

		return list;
	}

	/**
	 * The parsed sections are fields, so a section that cannot be read on a later call keeps the
	 * value from an earlier call on the same parser.
	 */
	private List<PclassBean> mplist;
	private List<SupplyBean> plist;
	private List<BannerListBean> binnerlist;

}
