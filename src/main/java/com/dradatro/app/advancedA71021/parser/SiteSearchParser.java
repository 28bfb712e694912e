/*
 * Builds the SEARCH_LIST request for one page of results under a menu and key, then parses the
 * reply as a bare JSON array of SiteSearchBean items. The results are wrapped in a SiteClassList
 * through its search-list setter only, and the category list is left unset. All five caller values
 * are escaped before they go into the request text.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.SiteClassList;
import com.dradatro.app.advancedA71021.bean.SiteSearchBean;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchParser extends AbstractBaseParser {

	private String packageName, className, appId, menuId, keyId, page, size;
	{
		packageName = "App";
		className = "SEARCH_LIST";
	}

	public SiteSearchParser(String appId, String menuId, String keyId, String page, String size) {
		this.appId = appId;
		this.menuId = menuId;
		this.keyId = keyId;
		this.page = page;
		this.size = size;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();
		json = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + 

				"\",\"AppId\":\"" + escape(appId) + "\",\"MenuId\":\"" + escape(menuId) + "\",\"Key\":\"" + escape(keyId) + "\",\"Page\":\"" + escape(page) + "\",\"Size\":\"" + escape(size)
				 + "\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	/**
	 * Returns the JSON-escaped body without its outer quotes; for example a"b becomes a\"b, and
	 * null becomes the text null.
	 */
	private static String escape(String value) {
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		List<SiteSearchBean> listBean_seacher = new ArrayList<SiteSearchBean>();

		SiteClassList bean = new SiteClassList();
		try {
			// The whole reply is bound as an array; if fastjson throws, the empty list made above
			// is kept and printed errors are the only trace.
			listBean_seacher = JSON.parseArray(parser, SiteSearchBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		bean.setList_search(listBean_seacher);
		return bean;
	}

}
