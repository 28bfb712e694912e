/*
 * Holds a list of EduArrbean entries; the getter returns the stored list itself, which is null
 * until set.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.util.List;

/**
 * 课程安排列表
 */
public class EduArrlist extends BaseEntity {
	private List<EduArrbean> arrbeans;

	public List<EduArrbean> getArrbeans() {
		return arrbeans;
	}

	public void setArrbeans(List<EduArrbean> arrbeans) {
		this.arrbeans = arrbeans;
	}
}
