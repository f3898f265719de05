/*
 * Callback for login-success events, with a shared do-nothing instance as fallback.
 */
package com.yz.game.sdk.receiver;

/** 接口：收到登录成功消息 */
public interface LoginSuccessListener {

	/** 在收到登录成功的广播时，将触发此方法 */
	void onReceivedLoginSuccessEvent();

	public static final LoginSuccessListener NO_OP = new NoOpLoginSuccessListener();
}
