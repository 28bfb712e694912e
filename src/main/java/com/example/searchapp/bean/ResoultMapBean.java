/*
 * Carries one nearby place from the search reply as strings only, so every number in it, the
 * coordinates included, must be parsed by the caller. To read the distance, rating or price, the
 * distance text must be parsed a second time.
 */
package com.example.searchapp.bean;

import java.io.Serializable;

/**
 * 搜索结果: 附近的地点(distance 为详情 ResuiltItemBeanBean 的 JSON 文本, lat/lng 为地点坐标)
 */
public class ResoultMapBean extends BaseEntity implements Serializable {

	/**
	 * Fixed at 1 so that an instance serialised into an Intent or Bundle still reads back after
	 * unrelated edits to this class.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String telephone;
	private String distance;
	private String lat;
	private String lng;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
