/*
 * Top-level result of ProductDetailParser. fastjson builds the nested AppInfoBean and CompanyBean
 * through the setters, and either one stays null when the reply lacks it.
 */
package com.example.searchapp.bean;

/**
 * 应用详情: 应用信息和开发企业
 */
public class ResultDetailBean extends BaseEntity {

	private AppInfoBean AppInfo;
	private CompanyBean Company;

	public AppInfoBean getAppInfo() {
		return AppInfo;
	}

	public void setAppInfo(AppInfoBean appInfo) {
		AppInfo = appInfo;
	}

	public CompanyBean getCompany() {
		return Company;
	}

	public void setCompany(CompanyBean company) {
		Company = company;
	}
}
