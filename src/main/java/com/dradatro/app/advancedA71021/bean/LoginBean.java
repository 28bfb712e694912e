/*
 * Member data returned by login: member id, user name, mobile, group id and group name, and avatar
 * image address. Each is a String behind a plain getter and setter and stays null until set.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 登录返回的会员信息
 * */
public class LoginBean extends BaseEntity {

	private String MemberId;
	private String UserName;
	private String Mobile;
	private String GroupId;
	private String Group;
	private String profile_image_url;

	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getGroupId() {
		return GroupId;
	}
	public void setGroupId(String groupId) {
		GroupId = groupId;
	}
	public String getGroup() {
		return Group;
	}
	public void setGroup(String group) {
		Group = group;
	}
	public String getProfile_image_url() {
		return profile_image_url;
	}
	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

}
