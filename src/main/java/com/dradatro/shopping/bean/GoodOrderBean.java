/*
 * Pairs a goods id with its quantity, both kept as strings.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

public class GoodOrderBean extends BaseEntity{
	/**
	 * 商品ID
	 */
	private String Id;
	/**
	 * 商品数量
	 */
	private String Num;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	
	public void setNum(String num) {
		Num = num;
	}
	public String getNum() {
		return Num;
	}
}
