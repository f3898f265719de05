/*
 * Process-wide state in static fields; the private constructor stops instances.
 */
package com.yz.game.sdk.pay.wxpay;

/**
 * 正在进行的微信支付：价格、商品和附加数据，供支付结果的界面读取
 */
public final class WxPayInfo {
	public static float price;
	public static String productName;
	public static String attach;

	private WxPayInfo() {
	}
}
