/*
 * Holds one dish and, once it is in the cart, how many were ordered. OrderingdbDao identifies a
 * dish by Id together with ShopId.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 菜品(购物车中的一项)
 */
public class OrderingMenuOneBean extends BaseEntity implements Serializable {
	private String Id;
	private String ShopId;
	private String Name;
	private String Price;
	private String Image;
	private int Num;

	/**
	 * 菜品id
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * 店铺id
	 */
	public String getShopId() {
		return ShopId;
	}

	public void setShopId(String shopId) {
		ShopId = shopId;
	}

	/**
	 * 菜名
	 */
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * 单价
	 */
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * 图片
	 */
	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	/**
	 * 购物车中的数量
	 */
	public int getNum() {
		// Num is an int and defaults to 0. OrderingdbDao.save stores 1 for a new dish, and findall
		// fills Num back from the num column.
		return Num;
	}

	public void setNum(int num) {
		Num = num;
	}
}
