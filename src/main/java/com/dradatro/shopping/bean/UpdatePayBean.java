/*
 * Holds the reply to an online-payment order: the Ret code, the new order id and amount, and the
 * Alipay signing data. That data is the seller account, partner id, key strings and notify url,
 * all as strings.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 在线支付下单的返回结果: 订单号和支付宝的签约信息
 *
 */
public class UpdatePayBean extends BaseEntity{
	/**
	 * 1 订单已创建
	 */
	private String Ret;
	/**
	 * 卖家支付宝账号
	 */
	private String Account;
	/**
	 * 合作者身份ID
	 */
	private String Partenerid;
	/**
	 * 商户私钥
	 */
	private String Privatekey;
	/**
	 * 支付宝公钥
	 */
	private String Publickey;
	/**
	 * 订单编号
	 */
	private String Orderid;
	/**
	 * 服务器异步通知页面路径
	 */
	private String NotifUrl;
	/**
	 * 订单金额
	 */
	private String Paymoney;
	public String getRet() {
		return Ret;
	}
	public void setRet(String ret) {
		Ret = ret;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	/**
	 * This bean names the partner id Partenerid and the notify url NotifUrl, while
	 * UpdatePayOrderBean uses ParentId and Notifyurl. Keep the spelling that matches each reply
	 * when changing either class.
	 */
	public String getPartenerid() {
		return Partenerid;
	}
	public void setPartenerid(String partenerid) {
		Partenerid = partenerid;
	}
	public String getPrivatekey() {
		return Privatekey;
	}
	public void setPrivatekey(String privatekey) {
		Privatekey = privatekey;
	}
	public String getPublickey() {
		return Publickey;
	}
	public void setPublickey(String publickey) {
		Publickey = publickey;
	}
	public String getOrderid() {
		return Orderid;
	}
	public void setOrderid(String orderid) {
		Orderid = orderid;
	}
	public String getNotifUrl() {
		return NotifUrl;
	}
	public void setNotifUrl(String notifUrl) {
		NotifUrl = notifUrl;
	}
	public String getPaymoney() {
		return Paymoney;
	}
	public void setPaymoney(String paymoney) {
		Paymoney = paymoney;
	}
}
