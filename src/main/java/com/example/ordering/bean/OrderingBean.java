/*
 * Holds one meal order from the user's order list: picture, shop, dish, unit price, quantity, meal
 * time and the person who ordered, all as strings in a Serializable BaseEntity.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 餐饮订单(我的订单)
 */
public class OrderingBean extends BaseEntity implements Serializable {
	private String Img;
	private String ShopName;
	private String FoodName;
	private String Price;
	private String Num;
	private String OrderTime;
	private String OrderName;

	/**
	 * 菜品图片
	 */
	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	/**
	 * 店名
	 */
	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	/**
	 * 菜名
	 */
	public String getFoodName() {
		return FoodName;
	}

	public void setFoodName(String foodName) {
		FoodName = foodName;
	}

	/**
	 * 单价
	 */
	public String getPrice() {
		// Price and Num are both strings. A line total needs both parsed; for example "12.5" and
		// "2" give 25.0.
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * 数量
	 */
	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	/**
	 * 用餐时间
	 */
	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	/**
	 * 订餐人
	 */
	public String getOrderName() {
		return OrderName;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}
}
