/*
 * Holds one group entry: its number and name, both strings that stay null until set.
 */
package com.dradatro.app.advancedA71021.bean;

public class SiteClassBean extends BaseEntity{
	//分组编号
	private String MenuId;
	//分组名字
	private String Name;
	public void setMenuId(String menuId) {
		MenuId = menuId;
	}
	public String getMenuId() {
		return MenuId;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getName() {
		return Name;
	}
	
}
