/*
 * Holds the image address of one home page advert.
 */
package com.example.searchapp.bean;

/**
 * 叮搜首页广告
 */
public class AdBean extends BaseEntity {

	private String Img;

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}
}
