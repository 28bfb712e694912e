/*
 * Serializable entry for one module on the home screen. It holds the module name, normal and
 * selected image addresses, module type and order. Being serializable lets it travel in Intents
 * and Bundles.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 首页样式的模块项
 */
public class MianViewstlyBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Name; // 模块名称
	private String ImageUrl;
	private String ImageUrlOn; // 选中时的图片
	private String MenuId;
	/**
	 * The order is held as text, so it must be parsed before any numeric comparison.
	 */
	private String OrderId;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getImageUrlOn() {
		return ImageUrlOn;
	}

	public void setImageUrlOn(String imageUrlOn) {
		ImageUrlOn = imageUrlOn;
	}

	public String getMenuId() {
		return MenuId;
	}

	public void setMenuId(String menuId) {
		MenuId = menuId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
}
