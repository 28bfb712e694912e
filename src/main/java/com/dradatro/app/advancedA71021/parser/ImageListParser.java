/*
 * Builds an IMAGE_LIST request for one page of a module and class, with all four values sent as
 * JSON strings. Its reply follows the same four-array layout that ClassParser reads, except that
 * List is mapped to ImageListBean and stored through setImage_list. org.json reads the reply, and
 * each array is serialized again and mapped by fastjson. Each array sits in its own try, so a
 * missing key skips only that list.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.ImageListBean;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.tool.Debug;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "IMAGE_LIST";

	private String ModuleId;
	private String ClassId;
	private String Page;
	private String Size;
	/**
	 * Kept on the instance, so a second parse with a key missing keeps the earlier list.
	 */
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private List<ImageListBean> list1;
	private List<BannerListBean> bann_list1;

	public ImageListParser(String ModuleId, String ClassId, String Page,
			String Size) {
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\"," + "\"ModuleId\":\"" + ModuleId + "\","
				+ "\"ClassId\":\"" + ClassId + "\"," + "\"Page\":\"" + Page
				+ "\"," + "\"Size\":\"" + Size + "\","
				+ "\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject jo = null;
		ClassBeanList ncb = new ClassBeanList();

		try {
			// If the reply is not a JSON object, jo stays null and the following getJSONArray call
			// throws a NullPointerException. That exception escapes these handlers, and
			// AbstractBaseParser.parser then returns null.
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// getJSONArray throws JSONException when the key is absent or its value is not an
			// array.
			JSONArray jsonArray = jo.getJSONArray("PClass");
			String pClass = jsonArray.toString();
			plist = JSON.parseArray(pClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray2 = jo.getJSONArray("SClass");
			String sClass = jsonArray2.toString();
			slist = JSON.parseArray(sClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray3 = jo.getJSONArray("List");
			String listClass = jsonArray3.toString();
			list1 = JSON.parseArray(listClass, ImageListBean.class);
			// Logs every image item through Debug; with a large page this writes one line per
			// item.
			for (ImageListBean imageListBean : list1) {
				Debug.out("iiiiii"+imageListBean.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray4 = jo.getJSONArray("BannerList");
			String bannClass = jsonArray4.toString();
			bann_list1 = JSON.parseArray(bannClass, BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a first parse, lists whose keys were missing are stored as null.
		ncb.setPclass(plist);
		ncb.setSclass(slist);
		ncb.setImage_list(list1);
		ncb.setBanner_list(bann_list1);
		return (BaseEntity) ncb;
	}

}
