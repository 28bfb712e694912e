/*
 * Holds a developer's phone, e-mail and web address as three strings, each read and written
 * through its own getter and setter, with no checks on the values.
 */
package com.example.searchapp.bean;

/**
 * 应用的开发企业
 */
public class CompanyBean extends BaseEntity {

	private String Phone;
	private String Email;
	private String Web;

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getWeb() {
		return Web;
	}

	public void setWeb(String web) {
		Web = web;
	}
}
