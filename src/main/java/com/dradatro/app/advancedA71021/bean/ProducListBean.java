/*
 * Holds one product list entry: id, category, title, body, province, city, price, first image
 * address and that image's size. Every value, price included, is stored as a String, so sorting or
 * summing prices needs parsing first. Being Serializable with a fixed version id, whole entries
 * can be written out and read back.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class ProducListBean extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ProductId;
/**投货所属类别*/	
	private String ClassId;
	private String Title;
/**投货正文*/			
	private String  Content;
	/**
	 * The getter and setter names follow these field spellings, so under JavaBeans naming the
	 * properties are provice and ciity, and anything that maps by property name must use them as
	 * they stand.
	 */
	private String Provice;
	private  String Ciity;
	private String Price;
/**首张图片地址*/	 
	private  String TitleImage;
	private String ImgWidth;
	private String ImgHeight;
	
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getClassId() {
		return ClassId;
	}
	public void setClassId(String classId) {
		ClassId = classId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getProvice() {
		return Provice;
	}
	public void setProvice(String provice) {
		Provice = provice;
	}
	public String getCiity() {
		return Ciity;
	}
	public void setCiity(String ciity) {
		Ciity = ciity;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getTitleImage() {
		return TitleImage;
	}
	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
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
