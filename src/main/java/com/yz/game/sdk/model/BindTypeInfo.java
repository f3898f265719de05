/*
 * Holds one PayType, Unknown by default, and reports support only for FastPay and CreditCard.
 */
package com.yz.game.sdk.model;

/**
 * A pay type offered for binding; only bank cards can be bound.
 */
public final class BindTypeInfo {

	private PayType payType = PayType.Unknown;

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public boolean isSupported() {
		return payType == PayType.FastPay || payType == PayType.CreditCard;
	}
}
