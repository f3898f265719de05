/*
 * Shows the failure message as a toast through callback.loginNew and reports onLoginFail to the
 * login event delegate, without dismissing; the message is fixed when the runnable is built.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.pay.GlobalObjectHolder;

/**
 * Shows why the visitor login failed and tells the game; the dialog stays for another try.
 */
final class VisitorLoginErrorRunnable implements Runnable {
	private VisitorLoginCallback callback;
	private final String message;

	VisitorLoginErrorRunnable(VisitorLoginCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public final void run() {
		callback.loginNew.showToast(message);
		GlobalObjectHolder.getLoginEventDelegate().onLoginFail();
	}
}
