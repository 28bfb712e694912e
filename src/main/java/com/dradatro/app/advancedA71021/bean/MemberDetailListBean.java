/*
 * Pairs a list of MemberDeailBannerBean entries with one MemberDetailBean; it is Serializable
 * without an explicit serialVersionUID, so the computed id changes when the class changes.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;
import java.util.List;

public class MemberDetailListBean extends BaseEntity implements Serializable{

	private List<MemberDeailBannerBean> list;
	private MemberDetailBean bean;
	public List<MemberDeailBannerBean> getList() {
		return list;
	}
	public void setList(List<MemberDeailBannerBean> list) {
		this.list = list;
	}
	public MemberDetailBean getBean() {
		return bean;
	}
	public void setBean(MemberDetailBean bean) {
		this.bean = bean;
	}
	
	
}
