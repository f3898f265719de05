/*
 * Reports onLoginSuccess to the login event delegate before it dismisses callback.loginNew, so the
 * game hears of the login before the dialog goes away.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.pay.GlobalObjectHolder;

/**
 * A visitor logged in with no phone bound: the game is told and the dialog closes.
 */
final class VisitorLoginSuccessRunnable implements Runnable {
	private VisitorLoginCallback callback;

	VisitorLoginSuccessRunnable(VisitorLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		GlobalObjectHolder.getLoginEventDelegate().onLoginSuccess();
		callback.loginNew.dismiss();
	}
}
