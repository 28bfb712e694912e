/*
 * Wraps a list of SiteSearchBean entries, null until setList supplies one.
 */
package com.dradatro.app.advancedA71021.bean;

import java.util.List;

public class SiteSearchList extends BaseEntity{
	private List<SiteSearchBean> list;

	public List<SiteSearchBean> getList() {
		return list;
	}

	public void setList(List<SiteSearchBean> list) {
		this.list = list;
	}
	
}
