/*
 * Serializable holder for one member's details, filled by setters and returned unchanged by
 * getters; every value, including the coordinates, is kept as a String.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 会员(企业)详情
 */
public class MemberDetailBean extends BaseEntity implements Serializable {

	/**
	 * Fixed id so serialized copies stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String Name;
	private String Province;
	private String City;
	private String Address;
	private String Mobile;
	private String WebSite; // "0" 为无网址
	private String Description; // html
	/**
	 * Latitude and longitude are strings, so any map use has to parse them into numbers first.
	 */
	private String Lat;
	private String Lng;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLng() {
		return Lng;
	}

	public void setLng(String lng) {
		Lng = lng;
	}
}
