/*
 * One goods entry in the shopping cart, Serializable as a whole. Id, image url, title and price
 * are strings, while the bought count and the stock are ints, so they can be compared directly.
 */
package com.dradatro.shopping.bean;

import java.io.Serializable;

/**
 * 购物车里的商品
 *
 */
public class ShoppingCarGood implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 商品ID
	 */
	private String shopping_id;
	private String url;
	private String title;
	private String money;
	/**
	 * 购买数量
	 */
	private int count;
	/**
	 * 库存
	 */
	private int allcount;
	public String getShopping_id() {
		return shopping_id;
	}
	public void setShopping_id(String shopping_id) {
		this.shopping_id = shopping_id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public int getCount() {
		return count;
	}
	/**
	 * Nothing here checks count against allcount. Code that changes count has to keep it within
	 * the stock itself.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	public int getAllcount() {
		return allcount;
	}
	public void setAllcount(int allcount) {
		this.allcount = allcount;
	}
}
