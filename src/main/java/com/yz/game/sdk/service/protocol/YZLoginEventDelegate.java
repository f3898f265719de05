/*
 * The game's login callbacks; only success carries data, the session id.
 */
package com.yz.game.sdk.service.protocol;

/**
 * 登录事件委托：游戏实现，交给 YZPlatformSDK.login
 */
public interface YZLoginEventDelegate {

	/** 登录成功，ssid 为当前会话ID */
	public void onLoginSuccess(String ssid);

	public void onLoginFail();

	/** 用户取消登录，回到游戏 */
	public void onLoginCanceled();
}
