/*
 * Wraps a list of RightItemBean entries, null until setList supplies one.
 */
package com.dradatro.app.advancedA71021.bean;

import java.util.List;

public class RightListBean extends BaseEntity {
	
	private List<RightItemBean> list;

	public List<RightItemBean> getList() {
		return list;
	}

	public void setList(List<RightItemBean> list) {
		this.list = list;
	}

}
