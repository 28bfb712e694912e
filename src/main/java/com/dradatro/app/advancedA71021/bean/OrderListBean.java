/*
 * Wraps a list of OrderBean items; the list stays null until setOrder_list is called, and the
 * getter returns that same list.
 */
package com.dradatro.app.advancedA71021.bean;

import java.util.List;

public class OrderListBean extends BaseEntity {
	private List<OrderBean> order_list;

	public List<OrderBean> getOrder_list() {
		return order_list;
	}

	public void setOrder_list(List<OrderBean> order_list) {
		this.order_list = order_list;
	}
}
