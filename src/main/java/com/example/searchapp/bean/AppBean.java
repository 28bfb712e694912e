/*
 * Describes an app matched to a search keyword: its name, phone, introduction and icon, as strings
 * in a Serializable bean.
 */
package com.example.searchapp.bean;

import java.io.Serializable;

/**
 * 与搜索关键字对应的应用
 */
public class AppBean extends BaseEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialised copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String Name;
	private String Tel;
	private String Intro;
	private String Icon;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getIntro() {
		return Intro;
	}

	public void setIntro(String intro) {
		Intro = intro;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}
}
