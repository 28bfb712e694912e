/*
 * Holds one bookable course: ID, teacher, start and end time, subject, number of people, address
 * and phone, all kept as strings. It implements Serializable, so it can be put into an Intent or
 * Bundle. EduOrderlist groups these beans into a single parser result.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 可预约的课程
 */
public class EduOrderbean extends BaseEntity implements Serializable {
	/**
	 * An explicit version ID means that adding or removing fields does not by itself make earlier
	 * serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Course identifier, kept as a string like every other field.
	 */
	private String id;
	/** 讲师 */
	private String teacher;
	/** 开始时间 */
	private String starttime;
	/** 结束时间 */
	private String endtime;
	/** 科目 */
	private String subjectName;
	/** 人数 */
	private String number;
	/** 地址 */
	private String address;
	/** 电话 */
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	/**
	 * Number of people as a string; any arithmetic needs parsing first.
	 */
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
