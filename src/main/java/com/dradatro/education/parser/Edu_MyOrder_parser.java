/*
 * Builds the request for the current user's bookings and turns a JSON array reply into an
 * EduMyOrderlist. Unlike the other education requests, it sends a user ID and no app ID, together
 * with the pack and class names and a check string from Key. jsonParser returns null when parsing
 * fails.
 */
package com.dradatro.education.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.education.bean.EduMyOrderbean;
import com.dradatro.education.bean.EduMyOrderlist;

import java.util.List;

/**
 * 我的预约解析器
 */
public class Edu_MyOrder_parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "EDU_MYORDER";
	private String userId;

	public Edu_MyOrder_parser(String userId) {
		this.userId = userId;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\","
				+ "\"UserId\":\"" + userId + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EduMyOrderlist list = null;
		try {
			List<EduMyOrderbean> beans = JSON.parseArray(parser, EduMyOrderbean.class);
			// 没有回复时返回 null
			if (beans != null) {
				// An empty JSON array still gives a wrapper, holding zero rows rather than null.
				list = new EduMyOrderlist();
				list.setMyOrderbeans(beans);
			}
		} catch (Exception e) {
			// A malformed reply is printed and returns null, the same as no reply.
			list = null;
			e.printStackTrace();
		}
		return list;
	}

}
