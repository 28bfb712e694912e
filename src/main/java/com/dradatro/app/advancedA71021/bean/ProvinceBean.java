/*
 * A province held as a code and a name, both Strings with plain accessors.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 省份
 */
public class ProvinceBean extends BaseEntity {

	private String code;
	private String province;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
