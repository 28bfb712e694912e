/*
 * Carries a list of message items with a "last" string.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MessageInfoBean extends BaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setMsglist is called.
	 */
	private List<MessageItemBean> msglist;
	private String last;
	public List<MessageItemBean> getMsglist() {
		return msglist;
	}
	public void setMsglist(List<MessageItemBean> msglist) {
		this.msglist = msglist;
	}
	public String getLast() {
		return last;
	}
	public void setLast(String last) {
		this.last = last;
	}
	@Override
	public java.lang.String toString() {
		// Relies on the list's own toString, and prints "null" for unset fields.
		return "MessageInfoBean [msglist=" + msglist + ", last=" + last + "]";
	}
	
}
