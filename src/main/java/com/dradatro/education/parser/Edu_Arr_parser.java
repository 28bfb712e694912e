/*
 * Builds the course schedule request and turns a JSON array reply into an EduArrlist. The request
 * carries the pack and class names, the app ID and a check string that Key computes from the pack
 * and class names. jsonParser wraps the parsed rows and returns null when parsing fails.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduArrbean;
import com.dradatro.education.bean.EduArrlist;

import java.util.List;

/**
 * 课程安排解析器
 */
public class Edu_Arr_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_ARR";
	private String appId;

	public Edu_Arr_parser(String appId) {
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
		EduArrlist list = null;
		try {
			List<EduArrbean> beans = JSON.parseArray(parser, EduArrbean.class);
			// 没有回复时返回 null
			if (beans != null) {
				// An empty JSON array still gives a wrapper, holding zero rows rather than null.
				list = new EduArrlist();
				list.setArrbeans(beans);
			}
		} catch (Exception e) {
			// A malformed reply is printed and returns null, the same as no reply.
			list = null;
			e.printStackTrace();
		}
		return list;
	}

}
