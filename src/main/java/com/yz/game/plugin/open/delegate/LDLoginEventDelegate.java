/*
 * The adapter also calls onBackToGame when the player cancels login.
 */
package com.yz.game.plugin.open.delegate;

/**
 * <p>Title: LDLoginEventDelegate.java</p>
 * 平台登录的事件回调
 */
public interface LDLoginEventDelegate {

	void onLoginSuccess();

	void onBackToGame();
}
