/*
 * Wraps a raw server reply string. The reply "true" means success, so compare the text itself.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

/**
 * 服务器原样返回的字符串 ("true" 为成功)
 */
public class OrderingString extends BaseEntity implements Serializable {
	private String string;

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}
}
