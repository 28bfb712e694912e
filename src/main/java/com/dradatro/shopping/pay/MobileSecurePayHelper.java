package com.dradatro.shopping.pay;

import android.content.Context;

/**
 * 检测安全支付服务
 */
public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Context context) {
	}

	/**
	 * 安全支付服务是否可用。本应用通过 MobileSecurePayer 直接调用支付服务, 不需要另装支付插件, 所以总是可用
	 */
	public boolean detectMobile_sp() {
		return true;
	}
}
