package com.yz.game.sdk.pay.wxpay;

/**
 * 微信预支付的结果
 */
final class PrepayResult {
	/** 预支付交易会话ID */
	String prepayId;
}
