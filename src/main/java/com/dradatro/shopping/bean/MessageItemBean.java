/*
 * Serializable type for one message item; it declares no fields.
 */
package com.dradatro.shopping.bean;

import java.io.Serializable;

/**
 * 一条消息 (MessageInfoBean 的元素)
 *
 */
public class MessageItemBean implements Serializable{
	private static final long serialVersionUID = 1L;
}
