/*
 * Wraps a list of message entries, which stays null until setMsglistBean supplies one.
 */
package com.dradatro.app.advancedA71021.bean;

import java.util.List;

public class MsgBean extends BaseEntity {

	private List<MsgListBean> msglistBean=null;

	public void setMsglistBean(List<MsgListBean> msglistBean) {
		this.msglistBean = msglistBean;
	}

	public List<MsgListBean> getMsglistBean() {
		return msglistBean;
	}

}
