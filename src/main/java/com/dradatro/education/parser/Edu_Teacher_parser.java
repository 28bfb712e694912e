/*
 * Builds the teacher list request for the EDU_TEACHER class of the App pack and parses the JSON
 * array reply into an EduTeacherlist. The request holds the constructor's appId and a CheckStr
 * computed by Key from the pack and class names. The two overrides are the only work this parser
 * does.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduTeacherbean;
import com.dradatro.education.bean.EduTeacherlist;

import java.util.List;

/**
 * 讲师列表解析器
 */
public class Edu_Teacher_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_TEACHER";
	private String appId;

	public Edu_Teacher_parser(String appId) {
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
		// Null on invalid JSON, because the exception is caught and logged, or when parseArray
		// yields null. Callers must check for it.
		EduTeacherlist list = null;
		try {
			List<EduTeacherbean> beans = JSON.parseArray(parser, EduTeacherbean.class);
			// 没有回复时返回 null
			if (beans != null) {
				list = new EduTeacherlist();
				list.setTeacherbeans(beans);
			}
		} catch (Exception e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

}
