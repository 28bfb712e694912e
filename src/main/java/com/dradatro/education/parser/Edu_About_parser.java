/*
 * Builds the request for the college introduction and turns the JSON reply into an EduAboutbean.
 * getSendJson joins the pack and class names, the app ID and a check string from Key into a flat
 * JSON object. jsonParser uses fastjson and returns null when parsing throws.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduAboutbean;

/**
 * 学院简介解析器
 */
public class Edu_About_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_ABOUT";
	private String appId;

	public Edu_About_parser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		// The check string is computed from the pack and class names only, not from the app ID.
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\"," + "\"AppId\":\"" + appId + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EduAboutbean bean = null;
		try {
			bean = JSON.parseObject(parser, EduAboutbean.class);
		} catch (Exception e) {
			bean = null;
			e.printStackTrace();
		}
		return bean;
	}

}
