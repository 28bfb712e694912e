/*
 * Wraps the teacher rows as one BaseEntity; EduTListActivity reads them with getTeacherbeans after
 * a successful request.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.util.List;

/**
 * 讲师列表
 */
public class EduTeacherlist extends BaseEntity {
	/**
	 * Stays null until a setter call.
	 */
	private List<EduTeacherbean> teacherbeans;

	public List<EduTeacherbean> getTeacherbeans() {
		return teacherbeans;
	}

	public void setTeacherbeans(List<EduTeacherbean> teacherbeans) {
		this.teacherbeans = teacherbeans;
	}
}
