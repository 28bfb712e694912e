/*
 * Builds the search request from the keyword, a radius in metres and the current position taken
 * from Const, then maps the reply into a ProductInfo. Only the keyword passes through escape;
 * radius and the coordinates are inserted as given. The checksum depends only on the fixed Pack
 * and Class, not on the keyword or the position.
 */
package com.example.searchapp.network;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.ProductInfo;
import com.example.searchapp.consts.Const;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/**
 * 搜索: 当前位置附近 radius 米内与关键字对应的地点, 以及对应的应用
 */
public class ProductIntroParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "DINGSO_SEARCH";
	private String keyword, radius;

	public ProductIntroParser(String keyword, String radius) {
		this.keyword = keyword;
		this.radius = radius;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"AppId\":\"" + Const.app_id + "\",\"Keyword\":\"" + escape(keyword)
				+ "\",\"Radius\":\"" + radius + "\",\"Lat\":\"" + Const.getLat()
				+ "\",\"Lng\":\"" + Const.getLng()
				+ "\",\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	/**
	 * Returns value as the inside of a JSON string literal: fastjson quotes and escapes it, and
	 * then the outer quotes are cut off. For example, a"b is serialised as "a\"b" and returned as
	 * a\"b. It is package-private so ProductDetailParser can share it.
	 */
	static String escape(String value) {
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		ProductInfo bean = null;
		try {
			bean = JSON.parseObject(parser, ProductInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
