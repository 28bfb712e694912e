/*
 * Carries one dish category, its id and display name as strings, in a Serializable BaseEntity
 * bean.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 菜品大类
 */
public class OrderingMenuBean extends BaseEntity implements Serializable {
	private String Id;
	private String ClassName;

	/**
	 * 大类id
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * 大类名称
	 */
	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}
}
