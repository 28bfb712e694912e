/*
 * Serializable holder of eight string fields for one image entry, read and written through plain
 * accessors that do no conversion.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class ImageListBean extends BaseEntity implements Serializable {

	/**
	 * An explicit id of 1 keeps serialized copies readable for as long as it stays unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String NewsId;
	private String ClassId;
	private String Content;
	private String TitleImage;
	/**
	 * Replyable is stored as text, not as a boolean; nothing here interprets it.
	 */
	private String Replyable;
	/**
	 * Width and height are strings, so a caller needing numbers must parse them, for example "640"
	 * to 640, and must handle null or non-numeric text.
	 */
	private String ImgWidth;
	private String ImgHeight;
	private String Url;

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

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

	@Override
	public String toString() {
		return "ImageListBean [NewsId=" + NewsId + ", ClassId=" + ClassId
				+ ", Content=" + Content + ", TitleImage=" + TitleImage
				+ ", Replyable=" + Replyable + ", ImgWidth=" + ImgWidth
				+ ", ImgHeight=" + ImgHeight + ", Url=" + Url + "]";
	}

}
