/*
 * Its four callbacks take no arguments; NO_OP is one shared NoOpLoginEventDelegate whose methods
 * all do nothing.
 */
package com.yz.game.sdk.service;

/**
 * The SDK's own login events, as its screens report them; YZPlatformSDK wraps the game's
 * YZLoginEventDelegate in one.
 */
public interface LoginEventDelegate {

	void onLoginSuccess();

	void onLoginFail();

	void onLoginCanceled();

	void onBackToGame();

	/** Ignores every event; held until a login starts. */
	LoginEventDelegate NO_OP = new NoOpLoginEventDelegate();
}
