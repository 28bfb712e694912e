/*
 * Holds one goods line of an order as a BaseEntity bean: name, quantity and unit price, every
 * value a string with a plain getter and setter.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 订单里的一件商品
 *
 */
public class Good extends BaseEntity{
	/**
	 * 商品名称
	 */
	private String Goodsname;
	/**
	 * 数量
	 */
	private String Count;
	/**
	 * 单价
	 */
	private String Price;
	public String getGoodsname() {
		return Goodsname;
	}
	public void setGoodsname(String goodsname) {
		Goodsname = goodsname;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
}
