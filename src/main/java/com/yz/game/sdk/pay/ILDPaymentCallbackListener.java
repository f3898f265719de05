/*
 * Receives a payment's start, success (with the order id), failure and cancellation events.
 * Passing NULL spares callers a null check when they want no notice.
 */
package com.yz.game.sdk.pay;

/**
 * How a payment goes. NULL ignores every event.
 */
public interface ILDPaymentCallbackListener {

	void onStartDeal();

	/** @param orderId the pay server's order */
	void onDealSuccess(String orderId);

	void onDealFail();

	void onDealCancel();

	ILDPaymentCallbackListener NULL = new ILDPaymentCallbackListener() {
		public void onStartDeal() {
		}

		public void onDealSuccess(String orderId) {
		}

		public void onDealFail() {
		}

		public void onDealCancel() {
		}
	};
}
