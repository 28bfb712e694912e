/*
 * Builds the Rss request for one app id and binds the whole reply to a RssBean, returning null
 * when binding fails. The checksum comes from Key using only the pack and class names.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.RssBean;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;

public class RssParser extends AbstractBaseParser {

	private String packageName, className ,appId;
	{
		packageName = "App";
		className = "Rss";
	}

	public RssParser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();
		// The appId is placed between quotes without escaping, so it must not hold quote marks or
		// backslashes.
		json = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className 
				+ "\",\"AppId\":\"" + appId
				+ "\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		RssBean list = null;
		try {
			list = JSON.parseObject(parser, RssBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

}
