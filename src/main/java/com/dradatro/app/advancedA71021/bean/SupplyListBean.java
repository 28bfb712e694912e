/*
 * Groups three independent lists, supply entries, PclassBean categories and banners, each null
 * until its setter runs.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;
import java.util.List;

public class SupplyListBean extends BaseEntity  implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<SupplyBean> list;
	/**
	 * The explicit null matches the default for fields, so plist and list behave alike.
	 */
	private List<PclassBean> plist = null;

	private List<BannerListBean> banner_lsit;

	public List<SupplyBean> getList() {
		return list;
	}

	public void setList(List<SupplyBean> list) {
		this.list = list;
	}

	public void setPlist(List<PclassBean> plist) {
		this.plist = plist;
	}

	public List<PclassBean> getPlist() {
		return plist;
	}

	public void setBanner_lsit(List<BannerListBean> banner_lsit) {
		this.banner_lsit = banner_lsit;
	}

	public List<BannerListBean> getBanner_lsit() {
		return banner_lsit;
	}

}
