/*
 * Serializable pair of lists, ClassList of MainAppTitleBean and AppList of MainAppContentBean,
 * both starting null; the accessors store and return the list references as given.
 */
package com.dradatro.app.advancedA71021.bean;

import com.example.searchapp.bean.MainAppContentBean;
import com.example.searchapp.bean.MainAppTitleBean;

import java.io.Serializable;
import java.util.List;

public class MainAppBean extends BaseEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The capitalized field names are kept, and the setters assign their lowercase parameters
	 * directly.
	 */
	private List<MainAppTitleBean> ClassList;
	private List<MainAppContentBean> AppList;
	public List<MainAppTitleBean> getClassList() {
		return ClassList;
	}
	public void setClassList(List<MainAppTitleBean> classList) {
		ClassList = classList;
	}
	public List<MainAppContentBean> getAppList() {
		return AppList;
	}
	public void setAppList(List<MainAppContentBean> appList) {
		AppList = appList;
	}
	
}
