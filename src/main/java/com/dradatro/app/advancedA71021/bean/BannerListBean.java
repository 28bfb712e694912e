/*
 * Serializable holder for one rotating banner: its image address, the module type opened on click,
 * and the content id or link to open.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 滚动广告图
 */
public class BannerListBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Image;
	private String MenuId; // 点击打开的模块类型
	private String Url; // 内容id或链接

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getMenuId() {
		return MenuId;
	}

	public void setMenuId(String menuId) {
		MenuId = menuId;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
