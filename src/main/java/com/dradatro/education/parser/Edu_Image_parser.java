/*
 * Builds the request for the education home-page carousel and parses the reply as a single
 * EduImagebean object. The request carries the pack and class names, the app ID and a check string
 * that Key computes from the pack and class names.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduImagebean;

/**
 * 教育首页轮播图解析器
 */
public class Edu_Image_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_IMAGE";
	private String appId;

	public Edu_Image_parser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\"," + "\"AppId\":\"" + appId + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EduImagebean bean = null;
		try {
			// Expects one JSON object, not an array; any parse error is printed, and the method
			// returns null.
			bean = JSON.parseObject(parser, EduImagebean.class);
		} catch (Exception e) {
			bean = null;
			e.printStackTrace();
		}
		return bean;
	}

}
