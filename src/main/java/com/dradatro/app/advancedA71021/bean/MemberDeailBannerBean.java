/*
 * Serializable holder of an image string with its width and height, all as text; no
 * serialVersionUID is declared, so Java computes one from the class structure and any change to
 * the class alters it.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class MemberDeailBannerBean extends BaseEntity implements Serializable{

	private String Image;
	private String ImgWidth;
	private String ImgHeight;
	
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getImgWidth() {
		return ImgWidth;
	}
	public void setImgWidth(String imgWidth) {
		ImgWidth = imgWidth;
	}
	public String getImgHeight() {
		return ImgHeight;
	}
	public void setImgHeight(String imgHeight) {
		ImgHeight = imgHeight;
	}
	
}
