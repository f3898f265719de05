/*
 * A process-wide static holder for the merchant settings used to build an Alipay order. setup
 * overwrites all five fields together, so each new order replaces the previous order's values.
 */
package com.yz.game.sdk.pay.config;

/**
 * 支付宝支付的商户参数，由 AlipayOrderParams 从服务器取得后设置
 */
public final class PayConfig {

	/** 支付宝安全支付服务的安装包（assets 中） */
	public static final String ALIPAY_APK_ASSET = "alipay_plugin.apk";

	public static String partner;
	public static String seller;
	/** Base64 编码的 PKCS#8 RSA 私钥 */
	public static String privateKey;
	/** 商户订单号：支付服务器的订单 */
	public static String orderId;
	public static String notifyUrl;

	private PayConfig() {
	}

	/**
	 * callbackUrl is stored as notifyUrl and rsaPrivateKey as privateKey.
	 */
	public static void setup(String orderId, String partner, String seller, String rsaPrivateKey, String callbackUrl) {
		PayConfig.orderId = orderId;
		PayConfig.partner = partner;
		PayConfig.seller = seller;
		PayConfig.privateKey = rsaPrivateKey;
		PayConfig.notifyUrl = callbackUrl;
	}
}
