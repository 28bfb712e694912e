/*
 * A favourite made of a title and a page address. CollectDBDao builds one from each row, and
 * CollectDetailActivity receives one as a serialized extra.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 收藏: 标题和网页地址
 */
public class CollectEntity extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Title;
	private String Content_url;

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public CollectEntity() {
	}

	public CollectEntity(String title, String content_url) {
		Title = title;
		Content_url = content_url;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent_url() {
		return Content_url;
	}

	public void setContent_url(String content_url) {
		Content_url = content_url;
	}
}
