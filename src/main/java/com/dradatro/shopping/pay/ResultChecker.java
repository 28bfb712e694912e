/*
 * Checks the signature on a payment result string. checkSign splits the content on ';' into
 * key=value pairs and takes the braced result value. It then verifies the text before &sign_type=
 * against the sign value using Rsa.doCheck and the Alipay public key from PartnerConfig.
 */
package com.dradatro.shopping.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查支付结果的签名
 * 结果形如 resultStatus={9000};memo={...};result={partner="..."&...&sign_type="RSA"&sign="..."}
 */
public class ResultChecker {

	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String mContent;

	public ResultChecker(String content) {
		this.mContent = content;
	}

	/**
	 * 用支付宝公钥验证 result 的签名
	 * 
	 * @return 0 结果里没有可验的内容, 1 验签失败, 2 验签成功
	 */
	public int checkSign() {
		int retVal = RESULT_CHECK_SIGN_SUCCEED;
		try {
			String result = split(mContent, ";").get("result");
			// Strips the surrounding braces, so {partner="x"&sign="y"} becomes
			// partner="x"&sign="y".
			result = result.substring(1, result.length() - 1);
			// 待签名数据
			int iSignContentEnd = result.indexOf("&sign_type=");
			// If a part is missing, this ends in the catch and gives RESULT_INVALID_PARAM. With no
			// result key, result is null; with no &sign_type=, indexOf gives -1 and substring
			// throws.
			String signContent = result.substring(0, iSignContentEnd);
			// 签名
			Map<String, String> objResult = split(result, "&");
			String signType = objResult.get("sign_type").replace("\"", "");
			String sign = objResult.get("sign").replace("\"", "");
			if (signType.equalsIgnoreCase("RSA")) {
				if (!Rsa.doCheck(signContent, sign, PartnerConfig.RSA_ALIPAY_PUBLIC))
					retVal = RESULT_CHECK_SIGN_FAILED;
			}
		} catch (Exception e) {
			retVal = RESULT_INVALID_PARAM;
		}
		return retVal;
	}

	// "a=1;b=2" → {a:1, b:2}
	private static Map<String, String> split(String src, String separator) {
		Map<String, String> map = new HashMap<String, String>();
		for (String item : src.split(separator)) {
			int eq = item.indexOf('=');
			// Only the first '=' separates key from value, so values such as base64 signatures may
			// contain '='. Items with no '=' or an empty key are dropped, and a later duplicate
			// key overwrites an earlier one.
			if (eq > 0)
				map.put(item.substring(0, eq), item.substring(eq + 1));
		}
		return map;
	}
}
