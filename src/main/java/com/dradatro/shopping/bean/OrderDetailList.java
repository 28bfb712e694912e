/*
 * Holds an order's details: consignee, address, mobile number, the status code as a string and the
 * list of Good lines in the order.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.util.List;

/**
 * 订单详情: 收货信息、状态和订单里的商品
 *
 */
public class OrderDetailList extends BaseEntity{
	/**
	 * 收货人
	 */
	private String Consignee;
	/**
	 * 收货地址
	 */
	private String Address;
	/**
	 * 手机号码
	 */
	private String Mobile;
	/**
	 * 状态 0 待支付,1 未发货,2 已发货,3 交易完成,4 已删除,5 货到付款
	 */
	private String Status;
	/**
	 * 商品
	 */
	private List<Good> Goods;
	public String getConsignee() {
		return Consignee;
	}
	public void setConsignee(String consignee) {
		Consignee = consignee;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	/**
	 * Returns the stored list itself. It is null until setGoods is called.
	 */
	public List<Good> getGoods() {
		return Goods;
	}
	public void setGoods(List<Good> goods) {
		Goods = goods;
	}
}
