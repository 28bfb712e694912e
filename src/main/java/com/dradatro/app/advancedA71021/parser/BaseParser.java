/*
 * Contract shared by the parsers: build the request body and map a reply to an entity.
 */
package com.dradatro.app.advancedA71021.parser;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 调用链接接口调用解析器
 */
interface BaseParser {
	BaseEntity jsonParser(String parser);

	BaseEntity parser(String Result);

	/**
	 * 发送json调用
	 */
	String getSendJson();
}
