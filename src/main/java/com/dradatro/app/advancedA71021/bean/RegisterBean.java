/*
 * Registration result: a Ret code and Msg text, both null until set.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 注册结果
 * */
public class RegisterBean extends BaseEntity {

	private String Ret;
	private String Msg;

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

}
