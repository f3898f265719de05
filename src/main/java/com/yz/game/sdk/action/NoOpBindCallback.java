/*
 * Do-nothing BindCallback behind BindCallback.EMPTY; every method ignores its call.
 */
package com.yz.game.sdk.action;

final class NoOpBindCallback implements BindCallback {

	@Override
	public final void onUnbind() {
	}

	@Override
	public final void onBindFail(String message) {
	}

	@Override
	public final void onBindSuccess(String username, String nickname) {
	}
}
