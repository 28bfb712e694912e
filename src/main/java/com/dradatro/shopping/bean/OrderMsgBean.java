/*
 * Wraps the Ret code returned after a cash-on-delivery order; "1" means the order was created.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 货到付款下单的返回结果
 *
 */
public class OrderMsgBean extends BaseEntity{
	/**
	 * 1 订单已创建
	 */
	private String Ret;
	public String getRet() {
		return Ret;
	}
	public void setRet(String ret) {
		Ret = ret;
	}
}
