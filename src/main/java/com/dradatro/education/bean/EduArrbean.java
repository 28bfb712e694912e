/*
 * Holds one row of the course schedule: teacher, class, weekday, subject and time slot, all kept
 * as strings. Edu_Arr_parser builds a list of these from a JSON array, matching keys to the setter
 * names.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 课程安排
 */
public class EduArrbean extends BaseEntity {
	/** 讲师 */
	private String tname;
	/** 班级 */
	private String theclass;
	/** 星期 */
	private String week;
	/** 科目 */
	private String sname;
	/** 时间段 */
	private String timeframe;

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getTheclass() {
		return theclass;
	}

	public void setTheclass(String theclass) {
		this.theclass = theclass;
	}

	/**
	 * The weekday is stored exactly as sent, with no conversion to a number.
	 */
	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getTimeframe() {
		return timeframe;
	}

	public void setTimeframe(String timeframe) {
		this.timeframe = timeframe;
	}
}
