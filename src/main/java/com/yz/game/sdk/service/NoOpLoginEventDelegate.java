/*
 * Every method is empty, so the shared NO_OP instance can be called for any event.
 */
package com.yz.game.sdk.service;

final class NoOpLoginEventDelegate implements LoginEventDelegate {

	public final void onLoginSuccess() {
	}

	public final void onLoginFail() {
	}

	public final void onLoginCanceled() {
	}

	public final void onBackToGame() {
	}
}
