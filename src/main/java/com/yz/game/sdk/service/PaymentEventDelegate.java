/*
 * Adds onPaySuccess, whose default drops the order id and amount and reports only PAY_SUCCESS;
 * subclasses still implement onPayResult and onBackToGame.
 */
package com.yz.game.sdk.service;

import com.yz.game.sdk.service.protocol.YZPaymentEventDelegate;

/**
 * The SDK's own payment events; YZPlatformSDK wraps the game's YZPaymentEventDelegate in one. A
 * payment the SDK counts as paid reaches the game as PAY_SUCCESS.
 */
public abstract class PaymentEventDelegate implements YZPaymentEventDelegate {

	public void onPaySuccess(String orderId, float amount) {
		onPayResult(PAY_SUCCESS);
	}
}
