package com.yz.game.sdk.service.protocol;

/**
 * 支付事件委托：游戏实现，交给 YZPlatformSDK.pay
 */
public interface YZPaymentEventDelegate {

	/** 支付成功的结果码 */
	public static final int PAY_SUCCESS = 1;

	/** 支付结果，PAY_SUCCESS 表示成功 */
	public void onPayResult(int result);

	/** 离开支付界面，回到游戏 */
	public void onBackToGame();
}
