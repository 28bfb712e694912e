/*
 * Response object that UpDateActivity receives from the network callback; it reads the first
 * LeftAppInfoBean for the app id and style number, and takes infos for the version, the dialog
 * message and the download URL.
 */
package com.dradatro.app.advancedA71021.bean;

import com.example.searchapp.bean.CheckVersionBean;

import java.io.Serializable;
import java.util.List;

public class LeftAppInfoList extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<RightItemBean> right;
	/**
	 * UpDateActivity reads element 0, so this list must be non-empty when the object reaches it.
	 */
	private List<LeftAppInfoBean> list;
	private AppColorBean colorBean;
	private CheckVersionBean infos;
	
	/**
	 * @return the infos
	 */
	public CheckVersionBean getInfos() {
		return infos;
	}
	/**
	 * @param infos the infos to set
	 */
	public void setInfos(CheckVersionBean infos) {
		this.infos = infos;
	}
	public List<RightItemBean> getRight() {
		return right;
	}
	public void setRight(List<RightItemBean> right) {
		this.right = right;
	}
	public List<LeftAppInfoBean> getList() {
		return list;
	}
	public void setList(List<LeftAppInfoBean> list) {
		this.list = list;
	}
	public AppColorBean getColorBean() {
		return colorBean;
	}
	public void setColorBean(AppColorBean colorBean) {
		this.colorBean = colorBean;
	}
	
}
