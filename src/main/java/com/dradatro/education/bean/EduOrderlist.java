/*
 * Wraps a list of EduOrderbean, so a whole reply can be returned as one BaseEntity.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.util.List;

/**
 * 课程列表
 */
public class EduOrderlist extends BaseEntity {
	/**
	 * Stays null until a setter call.
	 */
	private List<EduOrderbean> orderbeans;

	public List<EduOrderbean> getOrderbeans() {
		return orderbeans;
	}

	public void setOrderbeans(List<EduOrderbean> orderbeans) {
		this.orderbeans = orderbeans;
	}
}
