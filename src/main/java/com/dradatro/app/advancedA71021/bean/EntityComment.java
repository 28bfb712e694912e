/*
 * Plain holder of ten string fields with getters and setters that store and return values
 * unchanged; unlike several sibling beans it does not implement Serializable.
 */
package com.dradatro.app.advancedA71021.bean;

public class EntityComment extends BaseEntity {

	/**
	 * id is lowercase while the other identifiers start with a capital letter; each is a separate
	 * field with its own accessors.
	 */
	private String id;
	/**
	 * mobile and profile_image_url are readable only through their getters; toString leaves them
	 * out.
	 */
	private String mobile;
	private String profile_image_url;
	
	
	private String MenuId;
	private String ModuleId;
	private String ContentId;
	private String MemberId;
	private String Title;
	private String Content;
	/**
	 * Kept as text; no date parsing happens here.
	 */
	private String ReplyTime;

	
	
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @return the profile_image_url
	 */
	public String getProfile_image_url() {
		return profile_image_url;
	}
	/**
	 * @param profile_image_url the profile_image_url to set
	 */
	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMenuId() {
		return MenuId;
	}
	public void setMenuId(String menuId) {
		MenuId = menuId;
	}
	public String getModuleId() {
		return ModuleId;
	}
	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}
	public String getContentId() {
		return ContentId;
	}
	public void setContentId(String contentId) {
		ContentId = contentId;
	}
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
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
	public String getReplyTime() {
		return ReplyTime;
	}
	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}
	@Override
	public String toString() {
		return "EntityComment [id=" + id + ", MenuId=" + MenuId
				+ ", ModuleId=" + ModuleId + ", ContentId=" + ContentId
				+ ", MemberId=" + MemberId + ", Title=" + Title + ", Content="
				+ Content + ", ReplyTime=" + ReplyTime + "]";
	}

}
