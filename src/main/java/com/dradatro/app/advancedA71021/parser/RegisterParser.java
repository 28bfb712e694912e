/*
 * Builds the USER_REGISTER request and binds the reply to a RegisterBean. Every caller value
 * passes through escape before it is placed in the request text, and the checksum comes from Key
 * using only the pack and class names. A reply that fastjson cannot bind is printed and yields
 * null.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.RegisterBean;

public class RegisterParser extends AbstractBaseParser {

	private String  packageName, className, appId, mobile, password,uid,profile_image_url;
	{
		packageName = "App";
		className = "USER_REGISTER";
	}

	public RegisterParser(String appId, String mobile, String password,String uid,String profile_image_url) {
		this.appId = appId;
		this.mobile = mobile;
		this.password = password;
		this.uid=null;
		this.profile_image_url=profile_image_url;
	}
	
	/**
	 * The password field is never set here, so this form sends the text null as the Password
	 * value.
	 */
	public RegisterParser(String appId, String mobile,String uid,String profile_image_url) {
		this.appId = appId;
		this.mobile = mobile;
		this.uid = uid;
		this.profile_image_url=profile_image_url;
	}

	@Override
	public String getSendJson() {
		String json = null;
		Key mkey = new Key();

		json = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + 
				"\",\"AppId\":\"" + escape(appId) + "\",\"Mobile\":\"" + escape(mobile) + "\",\"Password\":\"" + escape(password) + 
				"\",\"uid\":\"" + escape(uid) + "\",\"profile_image_url\":\"" +escape(profile_image_url)+"\",\"CheckStr\":\"" + mkey.getChecksum(packageName, className) + "\"}";
		return json + "";
	}

	/**
	 * fastjson writes the value as a quoted JSON string, and the outer quotes are cut off, leaving
	 * only the escaped body; for example a"b becomes "a\"b" and then a\"b, and null becomes the
	 * text null.
	 */
	private static String escape(String value) {
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		RegisterBean jb = null;

		try {
			// Any failure is caught and printed, so callers must handle a null result.
			jb = JSON.parseObject(parser, RegisterBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jb;
	}

}
