package com.dradatro.shopping.pay;

/**
 * 支付宝签约信息: 下单或支付前由服务器下发 (ORDER_CREATE / ORDER_PAY 的返回), 支付时使用
 */
public class PartnerConfig {
	/** 合作者身份ID */
	public static String PARTNER = "";
	/** 商户收款的支付宝账号 */
	public static String SELLER = "";
	/** 商户(RSA)私钥, PKCS8 格式的 base64 */
	public static String RSA_PRIVATE = "";
	/** 支付宝(RSA)公钥, X509 格式的 base64 */
	public static String RSA_ALIPAY_PUBLIC = "";
	/** 要支付的订单号 */
	public static String ORDERID = "";
	/** 服务器异步通知页面路径 */
	public static String notify_url = "";
	/** 支付金额 */
	public static String payMoney = "";
}
