/*
 * Plain holder for one booking record; each of its eight fields is a String stored by its setter
 * and returned unchanged by its getter, with no validation or conversion.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 我的预约
 */
public class EduMyOrderbean extends BaseEntity {
	/** 预约人 */
	private String name;
	/** 电话 */
	private String mobile;
	/** 讲师 */
	private String tname;
	/** 科目 */
	private String subjectName;
	/** 地址 */
	private String address;
	/** 开始时间 */
	private String starttime;
	/** 状态 */
	private String status;
	/** 备注 */
	private String remark;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The start time is kept as the raw string, with no parsing here.
	 */
	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	/**
	 * The status is a free string; this class defines no set of allowed values.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
