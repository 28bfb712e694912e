/*
 * Holds the user's booking records as a list of EduMyOrderbean; it is null until setMyOrderbeans
 * is called, and the getter returns that same list.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.util.List;

/**
 * 我的预约列表
 */
public class EduMyOrderlist extends BaseEntity {
	private List<EduMyOrderbean> myOrderbeans;

	public List<EduMyOrderbean> getMyOrderbeans() {
		return myOrderbeans;
	}

	public void setMyOrderbeans(List<EduMyOrderbean> myOrderbeans) {
		this.myOrderbeans = myOrderbeans;
	}
}
