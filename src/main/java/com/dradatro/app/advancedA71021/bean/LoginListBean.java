/*
 * Login result: the Ret and Msg strings, plus the member's LoginBean in bean, which is null until
 * setBean is called.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 登录结果
 * */
public class LoginListBean extends BaseEntity {

	private String Ret;
	private String Msg;
	private LoginBean bean;

	public String getRet() {
		return Ret;
	}
	public void setRet(String ret) {
		Ret = ret;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public LoginBean getBean() {
		return bean;
	}
	public void setBean(LoginBean bean) {
		this.bean = bean;
	}

}
