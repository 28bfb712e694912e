/*
 * Serializable container for seven lists delivered together, each typed by its item bean, with
 * pclass and sclass sharing PclassBean. All lists start as null and stay null until their setter
 * runs, so readers must check for null before iterating.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;
import java.util.List;

public class ClassBeanList extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The explicit null matches the field default; getters return the stored reference itself, so
	 * changes made through it show up here.
	 */
	private List<PclassBean> pclass = null;
	private List<PclassBean> sclass = null;

	/**
	 * list holds NewsContentBean items.
	 */
	private List<NewsContentBean> list = null;
	private List<BannerListBean> banner_list = null;
	private List<ProducListBean> product_list = null;
	private List<MemberListBean> member_list = null;
	private List<ImageListBean> image_list = null;

	public List<MemberListBean> getMember_list() {
		return member_list;
	}

	public void setMember_list(List<MemberListBean> member_list) {
		this.member_list = member_list;
	}

	public List<ProducListBean> getProduct_list() {
		return product_list;
	}

	public void setProduct_list(List<ProducListBean> product_list) {
		this.product_list = product_list;
	}

	public List<NewsContentBean> getList() {
		return list;
	}

	public void setList(List<NewsContentBean> list) {
		this.list = list;
	}

	public List<PclassBean> getPclass() {
		return pclass;
	}

	public void setPclass(List<PclassBean> pclass) {
		this.pclass = pclass;
	}

	public List<PclassBean> getSclass() {
		return sclass;
	}

	public void setSclass(List<PclassBean> sclass) {
		this.sclass = sclass;
	}

	public void setBanner_list(List<BannerListBean> banner_list) {
		this.banner_list = banner_list;
	}

	public List<BannerListBean> getBanner_list() {
		return banner_list;
	}

	public void setImage_list(List<ImageListBean> image_list) {
		this.image_list = image_list;
	}

	public List<ImageListBean> getImage_list() {
		return image_list;
	}
}
