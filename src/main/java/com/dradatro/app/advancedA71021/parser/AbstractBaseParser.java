/*
 * Base for every parser: subclasses only provide the request body and the JSON mapping, while
 * parser wraps the mapping so that failures come back as null.
 */
package com.dradatro.app.advancedA71021.parser;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 基类解析器
 */
public abstract class AbstractBaseParser implements BaseParser {
	/**
	 * Any exception from jsonParser, including a NullPointerException or ClassCastException, is
	 * printed and turned into null.
	 */
	@Override
	public BaseEntity parser(String Result) {
		BaseEntity entity = null;
		try {
			entity = (BaseEntity) jsonParser(Result);
		} catch (Exception e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}

	@Override
	public abstract BaseEntity jsonParser(String parser);

	@Override
	public abstract String getSendJson();

}
