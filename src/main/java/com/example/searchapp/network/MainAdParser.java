/*
 * Builds the text to send for the home-page ad data and maps the reply into an AdBean. getSendJson
 * joins a fixed Pack and Class, the app id from Const, and a CheckStr that Key computes from those
 * two fixed strings. jsonParser parses with fastjson and, if parsing fails, prints the stack trace
 * and returns null.
 */
package com.example.searchapp.network;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.AdBean;
import com.example.searchapp.consts.Const;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/**
 * 叮搜首页的广告图片
 */
public class MainAdParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "DINGSO_AD";

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"AppId\":\"" + Const.app_id
				+ "\",\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		AdBean bean = null;
		try {
			bean = JSON.parseObject(parser, AdBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
