/*
 * Carries one news item: identifiers, title, body, status, creation date, operator, pinning flag,
 * source, title image with its size, and link, all held as strings with matching getters and
 * setters. Being Serializable, a whole item can be written out and read back; toString builds a
 * one-line dump for logs.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class NewsContentBean extends BaseEntity implements Serializable {
	/**
	 * Declared explicitly so Java serialization does not derive an id from the class shape;
	 * changing this value makes instances serialized under the old value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 序号
	 */
	private String Id;
	/**
	 * 栏目号
	 */
	private String NewsId;
	/**
	 * 栏目所属应用
	 */
	private String AppId;
	/**
	 * 栏目所属类别
	 */
	private String ClassId;
	/**
	 * 栏目标题
	 */
	private String Title;
	/**
	 * 栏目正文
	 */
	private String Content;
	/**
	 * 栏目状态
	 */
	private String Status;
	/**
	 * 创建日期
	 */
	private String CreateDate;
	/**
	 * 操作人员
	 */
	private String Operator;
	/**
	 * 置顶
	 */
	private String Top;
	/**
	 * 文章小图
	 */
	private String TitleImage;
	/**
	 * 新闻来源
	 */
	private String Source;
	/**
	 * 留言类型
	 */
	private String Replyable;

	/**
	 * Url, ImgWidth and ImgHeight have no comments; width and height are text, so any layout math
	 * must parse them first and cope with null or non-numeric values.
	 */
	private String Url;
	private String ImgWidth;
	private String ImgHeight;

	public String getImgWidth() {
		return ImgWidth;
	}

	public void setImgWidth(String imgWidth) {
		ImgWidth = imgWidth;
	}

	public String getImgHeight() {
		return ImgHeight;
	}

	public void setImgHeight(String imgHeight) {
		ImgHeight = imgHeight;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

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

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getOperator() {
		return Operator;
	}

	public void setOperator(String operator) {
		Operator = operator;
	}

	public String getTop() {
		return Top;
	}

	public void setTop(String top) {
		Top = top;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getTitleImage() {
		return TitleImage;
	}

	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}

	public String getReplyable() {
		return Replyable;
	}

	public void setReplyable(String replyable) {
		Replyable = replyable;
	}

	/**
	 * Lists the fields in declaration order but leaves out Url, ImgWidth and ImgHeight, so two
	 * items differing only in those print alike; null fields print as "null", and the full Content
	 * text is included, so a long body gives a long string.
	 */
	@Override
	public String toString() {
		return "NewsContentBean [Id=" + Id + ", NewsId=" + NewsId + ", AppId="
				+ AppId + ", ClassId=" + ClassId + ", Title=" + Title
				+ ", Content=" + Content + ", Status=" + Status
				+ ", CreateDate=" + CreateDate + ", Operator=" + Operator
				+ ", Top=" + Top + ", Source=" + Source + ", TitleImage="
				+ TitleImage + ", Replyable=" + Replyable + "]";
	}

}
