/*
 * Serializable description of one left-menu module. It holds the module's ids, its name, and the
 * style codes for its home, category and list screens. Every field is a String behind a plain
 * getter and setter and stays null until set.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

/**
 * 模块(左侧菜单)信息
 */
public class LeftAppInfoBean extends BaseEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String AppId;
	private String MenuId; // 模块类型,如 MD000
	private String MenuName; // 模块名称
	private String ModuleId;
	private String StyleNO; // 首页样式,如 Index01
	private String CStyleNO; // 分类样式
	private String LStyleNO; // 列表样式

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getMenuId() {
		return MenuId;
	}

	public void setMenuId(String menuId) {
		MenuId = menuId;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}

	public String getStyleNO() {
		return StyleNO;
	}

	public void setStyleNO(String styleNO) {
		StyleNO = styleNO;
	}

	public String getCStyleNO() {
		return CStyleNO;
	}

	public void setCStyleNO(String cStyleNO) {
		CStyleNO = cStyleNO;
	}

	public String getLStyleNO() {
		return LStyleNO;
	}

	public void setLStyleNO(String lStyleNO) {
		LStyleNO = lStyleNO;
	}
}
