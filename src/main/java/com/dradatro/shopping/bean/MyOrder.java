/*
 * Carries one entry of the user's order list: id, status code, amount, order time, title and item
 * count, every value held as a string.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 我的订单列表里的一个订单
 *
 */
public class MyOrder extends BaseEntity{
	/**
	 * 订单编号
	 */
	private String Orderid;
	/**
	 * 状态 0 待支付,1 未发货,2 已发货,3 交易完成,4 已删除,5 货到付款
	 */
	private String Status;
	/**
	 * 订单金额
	 */
	private String Paymoney;
	/**
	 * 下单时间
	 */
	private String CreateDate;
	/**
	 * 商品名称
	 */
	private String Title;
	/**
	 * 商品件数
	 */
	private String Count;
	public String getOrderid() {
		return Orderid;
	}
	public void setOrderid(String orderid) {
		Orderid = orderid;
	}
	/**
	 * The status is a text code, not a number. Compare it with the strings "0" to "5" listed on
	 * the field; for example "3" means the deal is complete.
	 */
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getPaymoney() {
		return Paymoney;
	}
	public void setPaymoney(String paymoney) {
		Paymoney = paymoney;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
}
