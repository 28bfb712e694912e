/*
 * Holds one app's details as plain strings and is read as the AppInfo part of the ResultDetailBean
 * that ProductDetailParser parses with fastjson. Each property has only a getter and setter, so
 * parsing fills it through the setters, and a key missing from the reply leaves that property
 * null.
 */
package com.example.searchapp.bean;

/**
 * 应用信息(Content 为截图地址的 JSON 数组文本)
 */
public class AppInfoBean extends BaseEntity {

	private String Name;
	private String Download;
	private String Intro;
	private String Size;
	private String Icon;
	/**
	 * Kept as raw text, so a caller that wants the screenshot addresses has to parse this JSON
	 * array itself.
	 */
	private String Content;
	private String Android;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDownload() {
		return Download;
	}

	public void setDownload(String download) {
		Download = download;
	}

	public String getIntro() {
		return Intro;
	}

	public void setIntro(String intro) {
		Intro = intro;
	}

	public String getSize() {
		return Size;
	}

	public void setSize(String size) {
		Size = size;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getAndroid() {
		return Android;
	}

	public void setAndroid(String android) {
		Android = android;
	}
}
