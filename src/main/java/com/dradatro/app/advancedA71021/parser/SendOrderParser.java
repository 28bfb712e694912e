/*
 * Builds the APPOINTMENT_SEND request from an app id, module id, form and member id, and binds the
 * reply to an EntityAddComment. All four caller values are escaped, and the checksum is computed
 * from the pack and class names only. A reply that cannot be bound is printed and yields null.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.EntityAddComment;

public class SendOrderParser extends AbstractBaseParser {

	private String packageName, Form, className,MemBerId;
	private String appId, moduleId;
	{
		packageName = "App";
		// The "App" set here is always replaced, because the instance initializer runs before the
		// constructor body assigns form; passing null therefore sends the text null.
		Form = "App";
		className = "APPOINTMENT_SEND";
	}

	public SendOrderParser(String appId, String moduleId, String form,String MemberId) {
		this.appId = appId;
		this.moduleId = moduleId;
		this.Form = form;
		this.MemBerId=MemberId;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();

		json = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className +
				"\",\"AppId\":\"" + escape(appId) + "\",\"Form\":\"" + escape(Form) + 
				"\",\"ModuleId\":\"" + escape(moduleId) + "\",\"MemberId\":\"" +escape(MemBerId)+ "\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	/**
	 * Returns the JSON-escaped body without its outer quotes; for example a"b becomes a\"b.
	 */
	private static String escape(String value) {
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EntityAddComment list = null;

		try {
			list = JSON.parseObject(parser, EntityAddComment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
