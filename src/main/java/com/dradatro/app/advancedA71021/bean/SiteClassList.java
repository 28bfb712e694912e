/*
 * Carries the group list and a list of SiteSearchBean entries side by side; the two are
 * independent, start null and are replaced whole by their setters.
 */
package com.dradatro.app.advancedA71021.bean;

import java.util.List;

public class SiteClassList extends BaseEntity{
	private List<SiteClassBean> list;
	private List<SiteSearchBean> list_search;

	public List<SiteClassBean> getList() {
		return list;
	}
	public void setList(List<SiteClassBean> list) {
		this.list = list;
	}
	public void setList_search(List<SiteSearchBean> list_search) {
		this.list_search = list_search;
	}
	public List<SiteSearchBean> getList_search() {
		return list_search;
	}
	
}
