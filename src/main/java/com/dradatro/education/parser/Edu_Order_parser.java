/*
 * Builds the request for the EDU_ORDER class of the App pack and turns the server's JSON array
 * reply into an EduOrderlist. getSendJson and jsonParser are the two AbstractBaseParser overrides.
 * The request carries the appId given to the constructor and a CheckStr computed by Key from the
 * pack and class names.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduOrderbean;
import com.dradatro.education.bean.EduOrderlist;

import java.util.List;

/**
 * 可预约课程解析器
 */
public class Edu_Order_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_ORDER";
	private String appId;

	public Edu_Order_parser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\","
				+ "\"AppId\":\"" + appId + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		// Stays null when the reply is not valid JSON, because the exception is caught and logged,
		// or when parseArray yields null. Callers must check for null.
		EduOrderlist list = null;
		try {
			List<EduOrderbean> beans = JSON.parseArray(parser, EduOrderbean.class);
			// 没有回复时返回 null
			if (beans != null) {
				list = new EduOrderlist();
				list.setOrderbeans(beans);
			}
		} catch (Exception e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

}
