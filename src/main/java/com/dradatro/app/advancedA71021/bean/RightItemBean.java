/*
 * Serializable item of the right-side user menu. Flag names the item's function, Menu is the shown
 * text, and Icon is an image file name.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 右侧用户菜单项
 */
public class RightItemBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Flag; // Favorites/Comment/Order/Cart/Msg
	private String Menu; // 菜单名称
	private String Icon; // assets/images 下的图标名

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getMenu() {
		return Menu;
	}

	public void setMenu(String menu) {
		Menu = menu;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}
}
