/*
 * Holds the data for one main view: title strings, news entries, logos, backgrounds, layout
 * containers and banners, each kept as a list with plain get and set access and no logic linking
 * them.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MianViewBean extends BaseEntity implements Serializable{


	private static final long serialVersionUID = 1L;
	/**
	 * 标题
	 */
	private List<String> titleStrings;
	/**
	 * 新闻图片描述
	 */
	private List<NewsContentBean> newsContentBeans;
	/**
	 * 图标数据
	 */
	private List<LogoBean> logoBeans;
	/**
	 * 背景数据
	 */
	private List<BackgroundBean> backgrBean;
	/**
	 * 页面容器
	 */
	private List<MianViewstlyBean> list_MianViewstlyBean=new ArrayList<MianViewstlyBean>();


	/**
	 * Like list_MianViewstlyBean, this list starts empty rather than null, so callers can add to
	 * it at once; the other four lists stay null until their setters run.
	 */
	private List<BannerListBean> list_banner=new ArrayList<BannerListBean>();

	public List<String> getTitleStrings() {
		return titleStrings;
	}
	public void setTitleStrings(List<String> titleStrings) {
		this.titleStrings = titleStrings;
	}
	public List<NewsContentBean> getNewsContentBeans() {
		return newsContentBeans;
	}
	public void setNewsContentBeans(List<NewsContentBean> newsContentBeans) {
		this.newsContentBeans = newsContentBeans;
	}
	public List<LogoBean> getLogoBeans() {
		return logoBeans;
	}
	public void setLogoBeans(List<LogoBean> logoBeans) {
		this.logoBeans = logoBeans;
	}

	public List<BackgroundBean> getBackgrBean() {
		return backgrBean;
	}
	public void setBackgrBean(List<BackgroundBean> background) {
		this.backgrBean = background;
	}
	/**
	 * The setter replaces the whole list reference, so the starting empty list is dropped, and
	 * passing null makes the getter return null from then on.
	 */
	public void setList_MianViewstlyBean(List<MianViewstlyBean> list_MianViewstlyBean) {
		this.list_MianViewstlyBean = list_MianViewstlyBean;
	}
	public List<MianViewstlyBean> getList_MianViewstlyBean() {
		return list_MianViewstlyBean;
	}
	public void setList_banner(List<BannerListBean> list_banner) {
		this.list_banner = list_banner;
	}
	public List<BannerListBean> getList_banner() {
		return list_banner;
	}





}
