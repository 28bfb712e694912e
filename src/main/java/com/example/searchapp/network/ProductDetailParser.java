/*
 * Builds the request for one app's details by name and maps the reply into a ResultDetailBean that
 * holds AppInfo and Company. The name goes through ProductIntroParser.escape before it is placed
 * between quotes, so a quote or backslash in it cannot break the JSON text. A null name is sent as
 * the text null.
 */
package com.example.searchapp.network;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.ResultDetailBean;
import com.example.searchapp.consts.Const;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/**
 * 应用详情: 按应用名称取应用信息和开发企业
 */
public class ProductDetailParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "DINGSO_APPINFO";
	private String name;

	public ProductDetailParser(String name) {
		this.name = name;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"AppId\":\"" + Const.app_id + "\",\"Name\":\"" + ProductIntroParser.escape(name)
				+ "\",\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		ResultDetailBean bean = null;
		try {
			bean = JSON.parseObject(parser, ResultDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when parsing failed, because the caught exception leaves bean unset.
		return bean;
	}

}
