/*
 * Wraps the score rows as one BaseEntity; it is Serializable so EduQueryDialog can receive it as
 * the "score" Intent extra.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 学生的成绩单
 */
public class EduStudentlist extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Serializing this object requires the list object itself to be serializable; its rows already
	 * are.
	 */
	private List<EduStudentbean> studentbeans;

	public List<EduStudentbean> getStudentbeans() {
		return studentbeans;
	}

	public void setStudentbeans(List<EduStudentbean> studentbeans) {
		this.studentbeans = studentbeans;
	}
}
