/*
 * Serializable holder of string values grouped by prefix into left_, mod_ and right_ fields, plus
 * ID, AppId and AppName. Every field is a String set and read through plain getters and setters,
 * with no parsing or checks. Because it extends BaseEntity it can be passed wherever a BaseEntity
 * is expected, and LeftAppInfoList carries one as colorBean.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class AppColorBean extends BaseEntity implements Serializable{

	/**
	 * Fixed at 1, so adding fields does not by itself change the stream id; changing this value
	 * makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ID and AppId keep their capitalized names; the setters assign the argument directly, null
	 * included.
	 */
	private String ID;
	private String AppId;
	/**
	 * The left_, mod_ and right_ groups are opaque strings; nothing here checks their format, so
	 * any conversion happens wherever they are read.
	 */
	private String left_bg;
	private String left_text;
	private String left_line;
	private String mod_top_bg;
	private String mod_name;
	private String mod_class_bg;
	private String mod_class_text;
	private String mod_bg;
	private String mod_title;
	private String mod_content;
	private String mod_line;
	private String right_bg;
	private String right_text;
	private String right_line;
	/**
	 * AppName is set and read on its own and is left out of toString.
	 */
	private String AppName;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getLeft_bg() {
		return left_bg;
	}
	public void setLeft_bg(String left_bg) {
		this.left_bg = left_bg;
	}
	public String getLeft_text() {
		return left_text;
	}
	public void setLeft_text(String left_text) {
		this.left_text = left_text;
	}
	public String getLeft_line() {
		return left_line;
	}
	public void setLeft_line(String left_line) {
		this.left_line = left_line;
	}
	public String getMod_top_bg() {
		return mod_top_bg;
	}
	public void setMod_top_bg(String mod_top_bg) {
		this.mod_top_bg = mod_top_bg;
	}
	public String getMod_name() {
		return mod_name;
	}
	public void setMod_name(String mod_name) {
		this.mod_name = mod_name;
	}
	public String getMod_class_bg() {
		return mod_class_bg;
	}
	public void setMod_class_bg(String mod_class_bg) {
		this.mod_class_bg = mod_class_bg;
	}
	public String getMod_class_text() {
		return mod_class_text;
	}
	public void setMod_class_text(String mod_class_text) {
		this.mod_class_text = mod_class_text;
	}
	public String getMod_bg() {
		return mod_bg;
	}
	public void setMod_bg(String mod_bg) {
		this.mod_bg = mod_bg;
	}
	public String getMod_title() {
		return mod_title;
	}
	public void setMod_title(String mod_title) {
		this.mod_title = mod_title;
	}
	public String getMod_content() {
		return mod_content;
	}
	public void setMod_content(String mod_content) {
		this.mod_content = mod_content;
	}
	public String getMod_line() {
		return mod_line;
	}
	public void setMod_line(String mod_line) {
		this.mod_line = mod_line;
	}
	public String getRight_bg() {
		return right_bg;
	}
	public void setRight_bg(String right_bg) {
		this.right_bg = right_bg;
	}
	public String getRight_text() {
		return right_text;
	}
	public void setRight_text(String right_text) {
		this.right_text = right_text;
	}
	public String getRight_line() {
		return right_line;
	}
	public void setRight_line(String right_line) {
		this.right_line = right_line;
	}
	@Override
	public String toString() {
		return "AppColorBean [ID=" + ID + ", AppId=" + AppId + ", left_bg="
				+ left_bg + ", left_text=" + left_text + ", left_line="
				+ left_line + ", mod_top_bg=" + mod_top_bg + ", mod_name="
				+ mod_name + ", mod_class_bg=" + mod_class_bg
				+ ", mod_class_text=" + mod_class_text + ", mod_bg=" + mod_bg
				+ ", mod_title=" + mod_title + ", mod_content=" + mod_content
				+ ", mod_line=" + mod_line + ", right_bg=" + right_bg
				+ ", right_text=" + right_text + ", right_line=" + right_line
				+ "]";
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public String getAppName() {
		return AppName;
	}	
}
