/*
 * The adapter sends no event for a failed pay and passes the product id as orderno; NULL drops
 * both events.
 */
package com.yz.game.plugin.open.delegate;

/**
 * <p>Title: LDPaymentEventDelegate.java</p>
 * 平台支付的事件回调
 */
public interface LDPaymentEventDelegate {

	/** 没有回调时使用，什么都不做 */
	LDPaymentEventDelegate NULL = new LDPaymentEventDelegate() {
		public void onPaySuccess(String orderno, float amount) {
		}

		public void onBackToGame() {
		}
	};

	void onPaySuccess(String orderno, float amount);

	void onBackToGame();
}
