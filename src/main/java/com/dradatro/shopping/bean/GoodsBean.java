/*
 * Carries one goods entry as plain string fields, including stock, price and discount, which
 * callers parse themselves. The group-buy fields start with preset values that stay in place until
 * their setters overwrite them. MainNumAdapter reads this bean to draw list rows and to save cart
 * entries.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 商品
 *
 */
public class GoodsBean extends BaseEntity implements Serializable{
	
/**
 * Fixed value for Serializable, so instances written earlier still match this class when read
 * back.
 */
private static final long serialVersionUID = 1L;
	/**
	 * 商品标题图片路径
	 */
	private String TitleImage;
	/**
	 * 折扣
	 */
	private String Discount;
	/**
	 * 浏览次数
	 */
	private String ViewCount;
	/**
	 * 库存
	 */
	private String Number;
	/**
	 * 商品ID
	 */
	private String goodsid;
	/**
	 * 商品名字
	 */
	private String goodsname;
	/**
	 * 商品单价
	 */
	private String price;
	/**
	 * Image size kept as strings; MainNumAdapter sizes its image from the screen width and does
	 * not read these.
	 */
	private String ImgWidth;
	private String ImgHeight;
	
	/**团购的零时性数据*/
	/**
	 * 市场价格
	 */
	private String MarketPrice; 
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
	
	public String getTitleImage() {
		return TitleImage;
	}
	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}
	/**
	 * MainNumAdapter copies this into its count field when the goods is added to the cart.
	 */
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
	 * MainNumAdapter treats null as sold out, and otherwise parses the value as an int when saving
	 * to the cart.
	 */
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	/**
	 * Returned as given; MainNumAdapter splits it on the point and keeps at most two decimals for
	 * display.
	 */
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setImgWidth(String imgWidth) {
		ImgWidth = imgWidth;
	}
	public String getImgWidth() {
		return ImgWidth;
	}
	
	public void setImgHeight(String imgHeight) {
		ImgHeight = imgHeight;
	}
	public String getImgHeight() {
		return ImgHeight;
	}
	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}
	/**
	 * Null unless set; MainNumAdapter then hides the market price view.
	 */
	public String getMarketPrice() {
		return MarketPrice;
	}
	/**
	 * Returns "200" until setPersonTime is called; shown in group-buy rows.
	 */
	public String getPersonTime() {
		return PersonTime;
	}
	public void setPersonTime(String personTime) {
		PersonTime = personTime;
	}
	public String getShopLocation() {
		return ShopLocation;
	}
	public void setShopLocation(String shopLocation) {
		ShopLocation = shopLocation;
	}
	public String getRemainingTime() {
		return RemainingTime;
	}
	public void setRemainingTime(String remainingTime) {
		RemainingTime = remainingTime;
	}
	/**
	 * Static access to the fixed serialization id.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
