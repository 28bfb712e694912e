/*
 * Holds one recommended-app category as a ClassId and a display Name, both strings. Being
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.example.searchapp.bean;

import java.io.Serializable;

/**
 * 叮搜推荐应用的分类
 */
public class MainAppTitleBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ClassId;
	private String Name;

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
