/*
 * Holds one teacher's data as strings. EduTListActivity shows picture, name, sex, subject and age
 * in each list row, and name, sex, birthday, hire date, email and about text in the detail dialog.
 * Unlike the score beans, it does not implement Serializable.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 讲师
 */
public class EduTeacherbean extends BaseEntity {
	/**
	 * EduTListActivity never displays the ID.
	 */
	private String id;
	/** 姓名 */
	private String name;
	/** 照片 */
	private String pic;
	/** 性别 */
	private String sex;
	/** 科目 */
	private String subject;
	/** 年龄 */
	private String age;
	/** 出生日期 */
	private String birthday;
	/** 简介 */
	private String about;
	/** 邮箱 */
	private String email;
	/** 入职时间 */
	private String hiredate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Passed to UtilsTool.imageload as the source of the teacher's photo.
	 */
	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHiredate() {
		return hiredate;
	}

	public void setHiredate(String hiredate) {
		this.hiredate = hiredate;
	}
}
