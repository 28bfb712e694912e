/*
 * Holds up to five picture values in fixed slots pic1 to pic5, each stored and returned as given.
 * An unset slot stays null, and since there is no list form, callers read each slot through its
 * own getter.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 教育首页轮播图
 */
public class EduImagebean extends BaseEntity {
	private String pic1;
	private String pic2;
	private String pic3;
	private String pic4;
	private String pic5;

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public String getPic4() {
		return pic4;
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}

	public String getPic5() {
		return pic5;
	}

	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}
}
