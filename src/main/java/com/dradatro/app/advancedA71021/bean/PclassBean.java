/*
 * Describes one category entry with name, id, icon, image and image size as strings, plus three
 * display fields that come with default text.
 */
package com.dradatro.app.advancedA71021.bean;

public class PclassBean extends BaseEntity {
	private String ClassName;
	private String ClassId;
	private String Icon;
	private String Image;
	/**
	 * PersonTime, ShopLocation and RemainingTime start with fixed text, so their getters return
	 * that text rather than null until a setter replaces it; setting null is allowed and the
	 * getter then returns null.
	 */
	private String PersonTime = "200";
	private String ShopLocation = "西单等17店";
	private String RemainingTime = "10天";
	private String ImgWidth;
	private String ImgHeight;

	public String getPersonTime() {
		return PersonTime;
	}

	public void setPersonTime(String personTime) {
		PersonTime = personTime;
	}

	public String getShopLocation() {
		return ShopLocation;
	}

	public void setShopLocation(String shopLocation) {
		ShopLocation = shopLocation;
	}

	public String getRemainingTime() {
		return RemainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		RemainingTime = remainingTime;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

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

	/**
	 * Reports only id, name, icon, image and its size; the three defaulted display fields are left
	 * out, so entries differing only in those print the same.
	 */
	@Override
	public String toString() {
		return "PclassBean [ClassId=" + ClassId + ", ClassName=" + ClassName
				+ ", Icon=" + Icon + ", Image=" + Image + ", ImgWidth="
				+ ImgWidth + ", ImgHeight=" + ImgHeight + "]";
	}

}
