/*
 * One site-search hit: content number, news page address, title, text and image address. Id and
 * ItemId mean different things depending on the content type, as their field comments note.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 站内搜索结果
 */
public class SiteSearchBean extends BaseEntity {
	private String Id; // 内容编号(新闻、会员、产品、商品)
	private String ItemId; // 新闻的页面地址
	private String Title;
	private String Content;
	private String Img;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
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

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}
}
