/*
 * Holds one message's title, content and date as plain strings; MsgDate is kept as received, with
 * no parsing or formatting here.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 消息
 * */
public class MsgListBean extends BaseEntity {

	private String Title;
	private String Content;
	private String MsgDate;

	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getMsgDate() {
		return MsgDate;
	}
	public void setMsgDate(String msgDate) {
		MsgDate = msgDate;
	}

}
