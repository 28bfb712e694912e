/*
 * Builds the text to send for one category of recommended apps and maps the reply into a
 * MainAppBean with fastjson; if parsing fails, it prints the stack trace and returns null. The
 * category comes from classNo, which subclasses replace. CheckStr is computed only from the fixed
 * Pack and Class, so it is the same for every category.
 */
package com.example.searchapp.network;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.consts.Const;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MainAppBean;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/**
 * 叮搜首页: 推荐应用的分类和第一个分类的应用
 */
public class MainclassParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "DINGSO_CLASS";
	// 第几个分类的应用
	protected String classNo = "1";

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"AppId\":\"" + Const.app_id + "\",\"ClassNo\":\"" + classNo
				+ "\",\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		MainAppBean bean = null;
		try {
			bean = JSON.parseObject(parser, MainAppBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
