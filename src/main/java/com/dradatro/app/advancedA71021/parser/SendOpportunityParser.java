/*
 * Builds the SUPPLY_SEND_NEW request that posts a supply entry with its name, title, content,
 * province, city, mobile and expiry under a module and class, then binds the reply to a
 * SendOpportunityBean. Every caller value passes through escape, while the pack and class names,
 * fixed in the initializer, go in as they are. A reply that cannot be bound is printed and yields
 * null.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.SendOpportunityBean;

public class SendOpportunityParser extends AbstractBaseParser {
	private String packageName, className, ModuleId, classId, name, title, content, province, city, mobile, ExpireDate;
	private String appId;
	{
		packageName = "App";
		className = "SUPPLY_SEND_NEW";
	}

	/**
	 * The argument order differs from the field order: content comes after mobile, and endtime is
	 * stored as ExpireDate, so positional callers must follow this signature exactly.
	 */
	public SendOpportunityParser(String appId, String ModuleId, String classId, String name, String title, String province, String city, String mobile,
			String content, String endtime) {
		this.ModuleId = ModuleId;
		this.appId = appId;
		this.name = name;
		this.title = title;
		this.classId = classId;
		this.city = city;
		this.province = province;
		this.mobile = mobile;
		this.content = content;
		this.ExpireDate = endtime;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();
		// The order of keys in the text does not matter to a JSON reader; only packageName and
		// className are left unescaped, since they are constants.
		json = "{\"Pack\":\"" + packageName + "\",\"AppId\":\"" + escape(appId) + "\",\"Province\":\"" + escape(province) + "\",\"City\":\"" + escape(city) + "\",\"Mobile\":\""
				+ escape(mobile) + "\",\"Content\":\"" + escape(content) + "\",\"Class\":\"" + className + "\",\"ModuleId\":\"" + escape(ModuleId) + "\",\"ClassId\":\"" + escape(classId)
				+ "\",\"Name\":\"" + escape(name) + "\",\"Title\":\"" + escape(title) + "\",\"ExpireDate\":\"" + escape(ExpireDate) + "\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	/**
	 * Writes the value as a JSON string and cuts off the outer quotes; for example a"b becomes
	 * a\"b, and null becomes the text null.
	 */
	private static String escape(String value) {
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		SendOpportunityBean list = null;
		try {
			list = JSON.parseObject(parser, SendOpportunityBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

}
