/*
 * Holds one goods picture path with its width and height, each kept as a string.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 商品图片的路径
 *
 */
public class GoodsInfoImagBean extends BaseEntity implements Serializable{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String Image;
	private String ImgWidth;
	private String ImgHeight;
	/**
	 * Returns the path as stored; it is not resolved or checked here.
	 */
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	/**
	 * Width and height are strings, so callers must parse them before doing any size arithmetic.
	 */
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
