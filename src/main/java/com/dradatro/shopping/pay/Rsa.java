/*
 * Signs and verifies strings with SHA1WithRSA over their UTF-8 bytes. sign loads a PKCS8 private
 * key from base64 and returns a base64 signature. doCheck loads an X509 public key from base64 and
 * checks a base64 signature. Both catch every exception, so a bad key or bad signature gives null
 * or false instead of throwing.
 */
package com.dradatro.shopping.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA 签名与验签 (SHA1WithRSA)
 */
public class Rsa {

	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	private static final String CHARSET = "utf-8";

	/**
	 * 用商户私钥(PKCS8 格式的 base64)对订单信息签名, 返回 base64 的签名; 私钥不能用时返回 null
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			signature.update(content.getBytes(CHARSET));
			// NO_WRAP keeps the base64 signature on one line with no line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 用支付宝公钥(X509 格式的 base64)验证 content 的签名
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		try {
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
			PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(pubKey);
			// The bytes must be exactly the text that was signed; any change in it makes verify
			// return false.
			signature.update(content.getBytes(CHARSET));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
