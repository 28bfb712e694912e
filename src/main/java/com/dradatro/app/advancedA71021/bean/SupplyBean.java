/*
 * Serializable supply or demand entry with a title, text, title image and detail page address.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 供求信息
 */
public class SupplyBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Title;
	private String Content;
	/**
	 * The no-image case is detected by comparing with the text "0".
	 */
	private String TitleImage; // "0" 为无图
	private String Url; // 详情页地址

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getTitleImage() {
		return TitleImage;
	}

	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
