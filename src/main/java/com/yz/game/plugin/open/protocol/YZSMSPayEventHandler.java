/*
 * Reports a start, a failure, or a success with the paid product id and amount.
 */
package com.yz.game.plugin.open.protocol;

/**
 * <p>Title: YZSMSPayEventHandler.java</p>
 * 短信支付的事件回调
 */
public interface YZSMSPayEventHandler {

	void onStartPay();

	void onFailPay();

	void onSuccessPay(String productId, float amount);
}
