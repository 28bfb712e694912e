/*
 * Pairs one product detail record with the list of images shown for it; both start null and change
 * only through their setters.
 */
package com.dradatro.app.advancedA71021.bean;

import java.io.Serializable;
import java.util.List;

public class ProductDetailListBean extends BaseEntity  implements Serializable {
	private ProductDetailBean bean;
	private List<ProductDeailBannerBean> list;
	public List<ProductDeailBannerBean> getList() {
		return list;
	}
	public void setList(List<ProductDeailBannerBean> list) {
		this.list = list;
	}
	public ProductDetailBean getBean() {
		return bean;
	}
	public void setBean(ProductDetailBean bean) {
		this.bean = bean;
	}

	

	
	
}
