/*
 * Serializable holder of sixteen string fields for one listing entry, including contact details
 * and Lat and Lng; every accessor stores or returns the value unchanged.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class MemberListBean extends BaseEntity implements Serializable {

	/**
	 * Explicit id of 1; changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String CompanyId;
	private String ClassId;
	private String Title;
	private String Content;
	/**
	 * Provice and Ciity keep this spelling in both the fields and the accessors, so callers must
	 * use getProvice and getCiity.
	 */
	private String Provice;
	private String Ciity;
	/**
	 * Price stays text; no number or currency format is applied here.
	 */
	private String Price;
	private String TitleImage;
	/**
	 * Width and height are strings, as in ImageListBean, and must be parsed before use as sizes.
	 */
	private String ImgWidth;
	private String ImgHeight;
	private String ContactName;
	private String Phone;
	private String Email;
	private String Address;
	/**
	 * Lat and Lng are strings; using them as numbers needs parsing, and the caller must handle
	 * null or empty text.
	 */
	private String Lat;
	private String Lng;
	
	
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getContactName() {
		return ContactName;
	}
	public void setContactName(String contactName) {
		ContactName = contactName;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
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
	/**
	 * @param companyId the companyId to set
	 */
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	/**
	 * @return the companyId
	 */
	public String getCompanyId() {
		return CompanyId;
	}
	
	/**
	 * @param lat the lat to set
	 */
	public void setLat(String lat) {
		Lat = lat;
	}
	/**
	 * @return the lat
	 */
	public String getLat() {
		return Lat;
	}
	/**
	 * @param lng the lng to set
	 */
	public void setLng(String lng) {
		Lng = lng;
	}
	/**
	 * @return the lng
	 */
	public String getLng() {
		return Lng;
	}
	
	
	@Override
	public String toString() {
		// Covers fourteen fields; Lat and Lng are not printed.
		return "MemberListBean [ProductId=" + CompanyId + ", ClassId="
				+ ClassId + ", Title=" + Title + ", Content=" + Content
				+ ", Provice=" + Provice + ", Ciity=" + Ciity + ", Price="
				+ Price + ", TitleImage=" + TitleImage + ", ImgWidth="
				+ ImgWidth + ", ImgHeight=" + ImgHeight + ", Address="
				+ Address + ", ContactName=" + ContactName + ", Phone="
				+ Phone + ", Email=" + Email + "]";
	}

}
