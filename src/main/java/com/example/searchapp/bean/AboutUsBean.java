/*
 * Holds the company profile for an about-us page: name, location, contact channels, description
 * and map coordinates, each kept as a string in a BaseEntity.
 */
package com.example.searchapp.bean;

/**
 * 关于我们(公司信息)
 */
public class AboutUsBean extends com.dradatro.app.advancedA71021.bean.BaseEntity {

	private String Name;
	private String Province;
	private String City;
	private String Address;
	/**
	 * Mobile and Phone are separate string fields, so leading zeros and separators survive as
	 * sent.
	 */
	private String Mobile;
	private String Phone;
	private String Email;
	private String QQ;
	private String Web;
	private String Description;
	/**
	 * Lat and Lng are strings and must be parsed before use as coordinates; for example
	 * Double.parseDouble("30.5") gives 30.5. A null value makes the parse throw
	 * NullPointerException, and an empty one throws NumberFormatException.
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

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * Getter and setter use QQ with both letters in capitals, matching the field name.
	 */
	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qq) {
		QQ = qq;
	}

	public String getWeb() {
		return Web;
	}

	public void setWeb(String web) {
		Web = web;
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
