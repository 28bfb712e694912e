/*
 * Carries the full detail record for one goods, with every value kept as a string and returned
 * exactly as set, without parsing or checks. MarketPrice and Desc stay null until set. The
 * group-buy fields PersonTime, ShopLocation and RemainingTime start with preset values instead.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 商品的信息
 *
 */
public class GoodsInfoDetailBean extends BaseEntity implements Serializable{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ID
	 */
	private String Id;
	/**
	 * 所属公司ID
	 */
	private String AppId;
	/**
	 * 商品ID
	 */
	private String GoodsId;
	/**
	 * 分类ID
	 */
	private String ClassId;
	/**
	 * 商品名字
	 */
	private String GoodsName;
	/**
	 * 商品标题图片路径
	 */
	private String TitleImg;
	/**
	 * 详细信息
	 */
	private String Content;
	/**
	 * 状态
	 */
	private String Status;
	/**
	 * 价格
	 */
	private String Price;
	/**
	 * 数量
	 */
	private String Number;
	/**
	 * 折扣
	 */
	private String Discount;
	/**
	 * 浏览量
	 */
	private String ViewCount;
	/**
	 * 是否需要物流
	 */
	private String IsReal;
	/**
	 * 创建时间
	 */
	private String CreateDate;
	/**
	 * 商品种类的名字
	 */
	private String ClassName;
	
	/**零时性数据*/
	/**
	 * 原始价格
	 */
	private String MarketPrice;
	
	/**
	 * 描述
	 */
	private String Desc;
	
	/**
	 * 参加团购的人数
	 */
	private String PersonTime= "200";
	/**
	 * 商品售卖的地点
	 */
	private String ShopLocation = "天安门  等17店";
	/**
	 * 剩余时间
	 */
	private String RemainingTime = "大于等于七天";

	/**
	 * Separate from GoodsId; each has its own getter and setter and neither is derived from the
	 * other.
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getGoodsId() {
		return GoodsId;
	}

	public void setGoodsId(String goodsId) {
		GoodsId = goodsId;
	}

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getTitleImg() {
		return TitleImg;
	}

	public void setTitleImg(String titleImg) {
		TitleImg = titleImg;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * Returned as stored; any decimal trimming is left to the caller.
	 */
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * Stock as a string; nothing here converts it to a number.
	 */
	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getViewCount() {
		return ViewCount;
	}

	public void setViewCount(String viewCount) {
		ViewCount = viewCount;
	}

	/**
	 * Returns the raw flag string; nothing here turns it into a boolean.
	 */
	public String getIsReal() {
		return IsReal;
	}

	public void setIsReal(String isReal) {
		IsReal = isReal;
	}

	/**
	 * Kept as text; no date parsing happens here.
	 */
	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}

	/**
	 * Null until set, unlike the group-buy fields below, which start with preset values.
	 */
	public String getMarketPrice() {
		return MarketPrice;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getDesc() {
		return Desc;
	}

	/**
	 * Returns "200" until setPersonTime replaces it.
	 */
	public String getPersonTime() {
		return PersonTime;
	}

	public void setPersonTime(String personTime) {
		PersonTime = personTime;
	}

	/**
	 * Returns the preset location text until setShopLocation replaces it.
	 */
	public String getShopLocation() {
		return ShopLocation;
	}

	public void setShopLocation(String shopLocation) {
		ShopLocation = shopLocation;
	}

	/**
	 * Returns the preset remaining-time text until setRemainingTime replaces it.
	 */
	public String getRemainingTime() {
		return RemainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		RemainingTime = remainingTime;
	}

	/**
	 * Static access to the fixed serialization id used by Serializable.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
