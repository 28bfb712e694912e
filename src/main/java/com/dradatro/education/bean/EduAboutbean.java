/*
 * Holds the college introduction: a title plus three text sections for service idea, operation and
 * facilities. Edu_About_parser fills it from the server's JSON with fastjson, matching keys to the
 * setter names.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 学院简介
 */
public class EduAboutbean extends BaseEntity {
	/** 标题 */
	private String title;
	/** 服务理念 */
	private String serviceidea;
	/** 办学情况 */
	private String operation;
	/** 配套设施 */
	private String supporting;

	/**
	 * All four fields stay null when the reply lacks the matching key.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getServiceidea() {
		return serviceidea;
	}

	public void setServiceidea(String serviceidea) {
		this.serviceidea = serviceidea;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getSupporting() {
		return supporting;
	}

	public void setSupporting(String supporting) {
		this.supporting = supporting;
	}
}
