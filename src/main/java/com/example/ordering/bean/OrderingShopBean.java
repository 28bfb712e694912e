/*
 * Describes one restaurant: its id and name, logo address, location, contact channels,
 * introduction and business status. Every value is held as a string in a Serializable BaseEntity.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 店铺信息
 */
public class OrderingShopBean extends BaseEntity implements Serializable {
	private String Id;
	private String Name;
	private String Logourl;
	private String City;
	private String County;
	private String Address;
	private String Phone;
	private String Qq;
	private String Web;
	private String Content;
	private String Status;

	/**
	 * 店铺id
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * 店名
	 */
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * 店铺图标
	 */
	public String getLogourl() {
		return Logourl;
	}

	public void setLogourl(String logourl) {
		Logourl = logourl;
	}

	/**
	 * 城市
	 */
	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	/**
	 * 区县
	 */
	public String getCounty() {
		return County;
	}

	public void setCounty(String county) {
		County = county;
	}

	/**
	 * 地址
	 */
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * 电话
	 */
	public String getPhone() {
		// Phone and Qq are strings, so leading zeros and long numbers are kept exactly as sent.
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	/**
	 * QQ
	 */
	public String getQq() {
		return Qq;
	}

	public void setQq(String qq) {
		Qq = qq;
	}

	/**
	 * 网址
	 */
	public String getWeb() {
		return Web;
	}

	public void setWeb(String web) {
		Web = web;
	}

	/**
	 * 店铺简介
	 */
	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * 营业状态 1营业中
	 */
	public String getStatus() {
		// Status is text, and "1" marks the shop as open. "1".equals(status) tests it and also
		// copes with a null status.
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
