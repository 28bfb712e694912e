/*
 * Describes one recommended app by title, intro and icon. MianRecommdFragment shows these from the
 * Const lists and passes Title as the app name when it opens the details screen.
 */
package com.example.searchapp.bean;

import java.io.Serializable;

/**
 * 叮搜推荐的应用
 */
public class MainAppContentBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Title;
	private String Intro;
	private String Icon;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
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
