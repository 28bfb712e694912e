/*
 * Bundles the shop home page data: parent and child class lists, the goods list and the banner
 * list. The goods and banner lists start empty. The two class lists start as null, so callers must
 * check them for null until the setters run.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.PclassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页显示的商品服务类
 *
 */
public class MainShoppingBean extends BaseEntity{
	/**
	 * 父种类列表
	 */
	private List<PclassBean> pclass = null;
	/**
	 * 子种类列表
	 */
	private List<PclassBean> sclass = null;
	
	/**
	 * 商品类
	 */
	private List<GoodsBean> mGoodslistBean = new ArrayList<GoodsBean>();
	/**
	 * 滚动广告条
	 */
	private List<BannerListBean> banner_list = new ArrayList<BannerListBean>();
	
	public List<GoodsBean> getmGoodslistBean() {
		return mGoodslistBean;
	}
	public void setmGoodslistBean(List<GoodsBean> mGoodslistBean) {
		this.mGoodslistBean = mGoodslistBean;
	}
	public void setPclass(List<PclassBean> pclass) {
		this.pclass = pclass;
	}
	/**
	 * Null until setPclass is called.
	 */
	public List<PclassBean> getPclass() {
		return pclass;
	}
	public void setSclass(List<PclassBean> sclass) {
		this.sclass = sclass;
	}
	/**
	 * Null until setSclass is called.
	 */
	public List<PclassBean> getSclass() {
		return sclass;
	}
	public void setBanner_list(List<BannerListBean> banner_list) {
		this.banner_list = banner_list;
	}
	public List<BannerListBean> getBanner_list() {
		return banner_list;
	}
	
}
