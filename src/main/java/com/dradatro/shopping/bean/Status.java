/*
 * Wraps the Ret code returned when an order's status is changed; "1" means success.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 修改订单状态的返回结果
 *
 */
public class Status extends BaseEntity{
	/**
	 * 1 成功
	 */
	private String Ret;
	public String getRet() {
		return Ret;
	}
	public void setRet(String ret) {
		Ret = ret;
	}
}
