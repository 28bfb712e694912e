/*
 * Builds the request for the about-us data of one app and turns the reply into an AboutUsBean.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.AboutUsBean;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 关于我们解析器
 */
public class About_usParser extends AbstractBaseParser {

	/**
	 * Both values go into the Pack and Class fields and are also the inputs to the checksum.
	 */
	private String packageName = "App";
	private String className = "ABOUTUS";
	private String appId;

	public About_usParser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		// appId is inserted without escaping, so it must not contain quotes or backslashes.
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\"," + "\"AppId\":\"" + appId + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className)+ "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		AboutUsBean aub = null;
		try {
			// Any parse failure is swallowed and yields null.
			aub = JSON.parseObject(parser, AboutUsBean.class);
		} catch (Exception e) {
			aub = null;
			e.printStackTrace();
		}
		return (BaseEntity) aub;
	}

}
