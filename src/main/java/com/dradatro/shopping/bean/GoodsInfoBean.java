/*
 * Groups one goods' picture list with its detail records. Both lists start empty, so the getters
 * return lists rather than null unless a setter is given null.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情,包含商品图片列表和商品的详细信息
 *
 */
public class GoodsInfoBean extends BaseEntity implements Serializable{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 照片地址列表
	 */
	private List<GoodsInfoImagBean> imgurl_List = new ArrayList<GoodsInfoImagBean>();
	/**
	 * 商品的详细信息
	 */
	private List<GoodsInfoDetailBean> goodsInfo_list = new ArrayList<GoodsInfoDetailBean>();

	/**
	 * Returns the stored list itself, so changes made through it change this bean.
	 */
	public List<GoodsInfoImagBean> getImgurl_List() {
		return imgurl_List;
	}

	public void setImgurl_List(List<GoodsInfoImagBean> imgurl_List) {
		this.imgurl_List = imgurl_List;
	}

	public List<GoodsInfoDetailBean> getGoodsInfo_list() {
		return goodsInfo_list;
	}

	public void setGoodsInfo_list(List<GoodsInfoDetailBean> goodsInfo_list) {
		this.goodsInfo_list = goodsInfo_list;
	}
	
	
}
