/*
 * Builds the score query request for the EDU_QUERY class and parses the JSON array reply into an
 * EduStudentlist. The request carries the appId, the student's name and mobile number, and a
 * CheckStr from the pack and class names. Name and mobile pass through escape so that quotes or
 * backslashes in user input stay inside their JSON string values.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduStudentbean;
import com.dradatro.education.bean.EduStudentlist;

import java.util.List;

/**
 * 成绩查询解析器
 */
public class Edu_Query_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_QUERY";
	private String appId;
	private String name;
	private String tel;

	public Edu_Query_parser(String appId, String name, String tel) {
		this.appId = appId;
		this.name = name;
		this.tel = tel;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\","
				+ "\"AppId\":\"" + appId + "\","
				+ "\"Name\":\"" + escape(name) + "\","
				+ "\"Mobile\":\"" + escape(tel) + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		// Null when the reply is not valid JSON (the exception is caught and logged) or when
		// parseArray yields null.
		EduStudentlist list = null;
		try {
			List<EduStudentbean> beans = JSON.parseArray(parser, EduStudentbean.class);
			// 没有回复时返回 null
			if (beans != null) {
				list = new EduStudentlist();
				list.setStudentbeans(beans);
			}
		} catch (Exception e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

	// 用户输入里的引号、反斜杠等转义后再拼进请求
	private static String escape(String value) {
		// String.valueOf turns null into the text null. toJSONString then quotes and escapes the
		// value, so a"b becomes "a\"b". The substring drops the outer quotes and leaves a\"b to
		// place between the request's own quotes.
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
