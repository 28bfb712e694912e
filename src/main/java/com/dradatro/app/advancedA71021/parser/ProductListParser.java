/*
 * Builds the PRODUCT_LIST request for one page of products in a module and class, and turns the
 * reply into a ClassBeanList. getSendJson places the four constructor values into the request text
 * next to a checksum that Key computes from the pack and class names only. jsonParser reads the
 * reply's PClass, SClass, List and BannerList arrays with org.json, turns each back into text, and
 * has fastjson bind it to beans. Each array is read in its own try block, so a section that is
 * missing or is not an array is skipped while the others are still read.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.bean.ProducListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表数据解析
 */
public class ProductListParser extends AbstractBaseParser {
	private String packageName, className, ModuleId, ClassId, Page, Size;
	{
		packageName = "App";
		className = "PRODUCT_LIST";
	}

	public ProductListParser(String ModuleId, String ClassId, String Page, String Size) {
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();
		// The four values go between quotes without escaping, so they must not hold quote marks or
		// backslashes, and a null value is sent as the text null.
		json = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + "\",\"ModuleId\":\"" + ModuleId + "\",\"ClassId\":\"" + ClassId
				+ "\",\"Page\":\"" + Page + "\",\"Size\":\"" + Size + "\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject ja = null;
		ClassBeanList list = new ClassBeanList();

		try {
			// If the reply is not a JSON object, ja stays null and the first getJSONArray call
			// throws a NullPointerException, which these JSONException blocks do not catch, so it
			// reaches the caller.
			ja = new JSONObject(parser);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			JSONArray pArray = ja.getJSONArray("PClass");
			String PCClass = pArray.toString();
			plist = JSON.parseArray(PCClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray sArray = ja.getJSONArray("SClass");
			String SClass = sArray.toString();
			slist = JSON.parseArray(SClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray ListArray = ja.getJSONArray("List");
			String ListClass = ListArray.toString();
			list1 = JSON.parseArray(ListClass, ProducListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// getJSONArray throws when the key is absent or does not hold an array, so the banner
			// list is set only when BannerList is a real array.
			if (ja.getJSONArray("BannerList") != null) {
				JSONArray BannListArray = ja.getJSONArray("BannerList");
				String BannListClass = BannListArray.toString();
				bann_list1 = JSON.parseArray(BannListClass, BannerListBean.class);
				list.setBanner_list(bann_list1);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// These setters run last, so a section that could not be read passes whatever its field
		// currently holds, which is null on a fresh parser.
		list.setPclass(plist);
		list.setSclass(slist);
		list.setProduct_list(list1);
		return list;
	}

	/**
	 * The parsed sections are fields rather than locals, so their values carry over between
	 * jsonParser calls on the same instance.
	 */
	private List<PclassBean> slist;
	private List<PclassBean> plist;
	private List<ProducListBean> list1;
	private List<BannerListBean> bann_list1;

}
