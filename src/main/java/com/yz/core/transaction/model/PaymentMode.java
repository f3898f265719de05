/*
 * buildData sends name() exactly as written, so renaming a constant changes the value on the wire;
 * Unknown is sent like any other.
 */
package com.yz.core.transaction.model;

/**
 * How an order is paid; the pay server receives the constant's name as paymode.
 */
public enum PaymentMode {
	AliPay,
	UnionPay,
	FAST_PAY,
	CREDIT_CARD,
	// 充值卡：神州行、翼支付、联通卡
	CARD_SZX,
	CARD_BESTPAY,
	CARD_UNICOM,
	// 游戏点卡
	CARD_JUNNET,
	CARD_SNDA,
	CARD_ZHENGTU,
	CARD_QQ,
	CARD_NETEASE,
	Unknown
}
