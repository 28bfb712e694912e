/*
 * Holds the Alipay signing data fetched before an existing order is paid: the Ret code, seller
 * account, partner id, key strings, notify url and amount, all as strings.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 支付订单前取得的支付宝签约信息
 *
 */
public class UpdatePayOrderBean extends BaseEntity{
	/**
	 * 1 可以支付,0 支付宝未绑定
	 */
	private String Ret;
	/**
	 * 卖家支付宝账号
	 */
	private String Account;
	/**
	 * 合作者身份ID
	 */
	private String ParentId;
	/**
	 * 商户私钥
	 */
	private String Privatekey;
	/**
	 * 支付宝公钥
	 */
	private String Publickey;
	/**
	 * 服务器异步通知页面路径
	 */
	private String Notifyurl;
	/**
	 * 订单金额
	 */
	private String Paymoney;
	/**
	 * Read Ret first. Per the field's note, "1" means payment can go ahead and "0" means no Alipay
	 * account is bound.
	 */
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
	public String getParentId() {
		return ParentId;
	}
	public void setParentId(String parentId) {
		ParentId = parentId;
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
	public String getNotifyurl() {
		return Notifyurl;
	}
	public void setNotifyurl(String notifyurl) {
		Notifyurl = notifyurl;
	}
	public String getPaymoney() {
		return Paymoney;
	}
	public void setPaymoney(String paymoney) {
		Paymoney = paymoney;
	}
}
