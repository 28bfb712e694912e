/*
 * Every value stays a string, so a key absent from the parsed text leaves null. A caller
 * converting to numbers must handle both null and non-numeric text; the accessors keep the
 * underscore in overall_rating.
 */
package com.example.searchapp.bean;

/**
 * 地点的详情: 距离(米)、评分、价格
 */
public class ResuiltItemBeanBean extends BaseEntity {

	private String distance;
	private String overall_rating;
	private String price;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getOverall_rating() {
		return overall_rating;
	}

	public void setOverall_rating(String overall_rating) {
		this.overall_rating = overall_rating;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
