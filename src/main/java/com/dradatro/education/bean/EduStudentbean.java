/*
 * One score row: student name, subject, score and exam time, all strings. EduQueryDialog shows
 * these four fields in a row; the class is Serializable because it travels inside EduStudentlist
 * through an Intent extra.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 一门课的成绩
 */
public class EduStudentbean extends BaseEntity implements Serializable {
	/**
	 * A fixed version ID keeps earlier serialized rows readable when fields change.
	 */
	private static final long serialVersionUID = 1L;
	/** 学生 */
	private String name;
	/** 科目 */
	private String subjectName;
	/** 成绩 */
	private String score;
	/** 考试时间 */
	private String examtime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getExamtime() {
		return examtime;
	}

	public void setExamtime(String examtime) {
		this.examtime = examtime;
	}
}
