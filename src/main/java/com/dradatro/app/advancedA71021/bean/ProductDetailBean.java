/*
 * Carries the full record of one product: ids, name, two prices, detail text, status, date,
 * operator, source, title image, style number, purchase link, company, category name and phone.
 * All values are strings with matching getters and setters and no checks, so callers decide what
 * empty or null means. toString gives a one-line dump for logs.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;

public class ProductDetailBean extends BaseEntity  implements Serializable{
	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**产品编号*/
	private String   ProductId;     
	/**类别*/
	private String ClassId;
	/**商家编号*/
	private String MemberId;
	/**产品名称*/
	private  String ProductName;
	/**价格*/
	private String Price;
	/**价格*/
	private String ProPrice ;  
	/**详细信息*/
	private String Detail;
	/**状态*/
	private String Status;
	/**创建日期*/
	private String CreateDate;
	/**操作人员*/
	private String Operator;
	/**推荐*/
	private String Top;
	/**来源*/
	private String Source;
	/**标题图片*/
	private String TitleImage;
	/**商品编号*/
	private String StyleNo;
	/**留言类型*/
	private String Replyable;
	/***购买链接*/
	private String BuyUrl;
	private String Company;
	private String ClassName;//产品类别名称
	private String tel;//电话

	/**
	 * Bean property names come from the accessor names, so tel and productId follow the same
	 * lowercase pattern even though the fields differ in capitalization.
	 */
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getClassId() {
		return ClassId;
	}
	public void setClassId(String classId) {
		ClassId = classId;
	}
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}
	public String getTop() {
		return Top;
	}
	public void setTop(String top) {
		Top = top;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	public String getTitleImage() {
		return TitleImage;
	}
	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}
	public String getStyleNo() {
		return StyleNo;
	}
	public void setStyleNo(String styleNo) {
		StyleNo = styleNo;
	}
	public String getReplyable() {
		return Replyable;
	}
	public void setReplyable(String replyable) {
		Replyable = replyable;
	}
	public String getBuyUrl() {
		return BuyUrl;
	}
	public void setBuyUrl(String buyUrl) {
		BuyUrl = buyUrl;
	}
	public String getCompany() {
		return Company;
	}
	public void setCompany(String company) {
		Company = company;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	/**
	 * Covers every field except ProPrice and tel, so two records differing only in those print the
	 * same.
	 */
	@Override
	public String toString() {
		return "ProductDetailBean [ProductId=" + ProductId + ", ClassId="
				+ ClassId + ", MemberId=" + MemberId + ", ProductName="
				+ ProductName + ", Price=" + Price + ", Detail=" + Detail
				+ ", Status=" + Status + ", CreateDate=" + CreateDate
				+ ", Operator=" + Operator + ", Top=" + Top + ", Source="
				+ Source + ", TitleImage=" + TitleImage + ", StyleNo="
				+ StyleNo + ", Replyable=" + Replyable + ", BuyUrl=" + BuyUrl
				+ ", Company=" + Company + ", ClassName=" + ClassName + "]";
	}
	/**
	 * ProPrice accessors sit below toString rather than with the other pairs; both Price and
	 * ProPrice are described as price, and nothing here relates one to the other, so which one to
	 * show is up to the caller.
	 */
	public void setProPrice(String proPrice) {
		ProPrice = proPrice;
	}
	public String getProPrice() {
		return ProPrice;
	}   
	
	
	
}
