/*
 * Lists the accepted game cards, each with a display text and the PaymentMode it is charged under.
 * The Unknown constant pairs with PaymentMode.Unknown, so an unrecognised card still carries a
 * mode value rather than null.
 */
package com.yz.game.sdk.model;

import com.yz.core.transaction.model.PaymentMode;

/**
 * Game cards accepted for payment, with the mode the pay server charges them by.
 */
public enum GameCardType {
	JunWang("骏网一卡通", PaymentMode.CARD_JUNNET),
	ShengDa("盛大卡", PaymentMode.CARD_SNDA),
	ZhengTu("征途卡", PaymentMode.CARD_ZHENGTU),
	QQ("Q币卡", PaymentMode.CARD_QQ),
	WangYi("网易一卡通", PaymentMode.CARD_NETEASE),
	Unknown("未知", PaymentMode.Unknown);

	private final String displayName;
	private final PaymentMode paymentMode;

	GameCardType(String displayName, PaymentMode paymentMode) {
		this.displayName = displayName;
		this.paymentMode = paymentMode;
	}

	public String getDisplayName() {
		return displayName;
	}

	public PaymentMode getPaymentMode() {
		return paymentMode;
	}
}
