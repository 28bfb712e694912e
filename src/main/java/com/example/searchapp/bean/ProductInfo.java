/*
 * Pairs one AppBean with a list of ResoultMapBean entries; both fields are set and returned as
 * given, without copies or checks.
 */
package com.example.searchapp.bean;

import java.util.List;

/**
 * 搜索结果: 对应的应用和附近的地点
 */
public class ProductInfo extends BaseEntity {

	private AppBean App;
	private List<ResoultMapBean> List;

	public AppBean getApp() {
		return App;
	}

	public void setApp(AppBean app) {
		App = app;
	}

	public List<ResoultMapBean> getList() {
		return List;
	}

	public void setList(List<ResoultMapBean> list) {
		List = list;
	}
}
