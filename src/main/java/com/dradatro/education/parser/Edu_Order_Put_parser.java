/*
 * Builds the booking submission for a course and hands back the raw reply text wrapped in an
 * OrderingString. The constructor takes every value the request needs. getSendJson puts the three
 * free-text inputs through escape before adding them to the JSON, and jsonParser does no parsing
 * at all.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.example.ordering.bean.OrderingString;

/**
 * 提交课程预约, 返回 true 表示预约成功
 */
public class Edu_Order_Put_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_ORDER_PUT";
	private String appId;
	private String userId;
	private String name;
	private String courseId;
	private String phone;
	private String remarks;

	public Edu_Order_Put_parser(String appId, String userId, String name,
			String courseId, String phone, String remarks) {
		this.appId = appId;
		this.userId = userId;
		this.name = name;
		this.courseId = courseId;
		this.phone = phone;
		this.remarks = remarks;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		// Name, phone and remarks pass through escape; the app, user and course IDs are inserted
		// exactly as given.
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\","
				+ "\"AppId\":\"" + appId + "\","
				+ "\"UserId\":\"" + userId + "\","
				+ "\"Name\":\"" + escape(name) + "\","
				+ "\"Id\":\"" + courseId + "\","
				+ "\"Mobile\":\"" + escape(phone) + "\","
				+ "\"Remark\":\"" + escape(remarks) + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		// 没有回复时返回 null
		if (parser == null) {
			return null;
		}
		// Any non-null reply, even an error text, is wrapped unchanged, and the caller decides
		// what it means.
		OrderingString string = new OrderingString();
		string.setString(parser);
		return string;
	}

	// 用户输入里的引号、反斜杠等转义后再拼进请求
	private static String escape(String value) {
		// String.valueOf turns null into "null" first, then fastjson writes a quoted JSON string;
		// for a"b that is "a\"b", and the substring strips the outer quotes, leaving a\"b.
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

}
