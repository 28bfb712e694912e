/*
 * Holds the four string fields of a version-check result, an app id, a url, a version and a
 * message, with accessors and a toString that prints all four; it adds Serializable on top of
 * BaseEntity.
 */
package com.example.searchapp.bean;

import java.io.Serializable;

public class CheckVersionBean extends com.dradatro.app.advancedA71021.bean.BaseEntity implements Serializable {

	/**
	 * Kept fixed so serialized copies stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	private String appId;
	private String url;
	private String verSion;
	private String msg;

	@Override
	public String toString() {
		return "CheckVersionBean [appId=" + appId + ", url=" + url
				+ ", verSion=" + verSion + ", msg=" + msg + "]";
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVerSion() {
		return verSion;
	}

	public void setVerSion(String verSion) {
		this.verSion = verSion;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
