/*
 * Holds a list of weekly menus, each an EduFoodbean; the getter hands back the same list object
 * that was set, or null.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.util.List;

/**
 * 食谱列表
 */
public class EduFoodlist extends BaseEntity {
	private List<EduFoodbean> eduFoodbeans;

	public List<EduFoodbean> getEduFoodbeans() {
		return eduFoodbeans;
	}

	public void setEduFoodbeans(List<EduFoodbean> eduFoodbeans) {
		this.eduFoodbeans = eduFoodbeans;
	}
}
