/* Stand-in for the Baidu location SDK: one reported position. */
package com.baidu.location;

public class BDLocation {
	private double latitude, longitude;
	private String addrStr;
	private int locType;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	/* The city part of the address: "广东省广州市天河区" gives "广州市". */
	public String getCity() {
		if (addrStr == null) return null;
		int end = addrStr.indexOf('市'), start = addrStr.indexOf('省') + 1;
		return end >= start ? addrStr.substring(start, end + 1) : null;
	}

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}
}
