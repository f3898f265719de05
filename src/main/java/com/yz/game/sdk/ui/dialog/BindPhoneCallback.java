/*
 * Receives send-code results for DialogBindPhone and wraps each one in a Runnable handed to the
 * dialog's uiPost. Acceptance starts the countdown, failure shows the error as a toast, and
 * delivery confirms and enables the code field.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.action.SendCodeListener;

final class BindPhoneCallback implements SendCodeListener {
	DialogBindPhone bindPhone;

	BindPhoneCallback(DialogBindPhone bindPhone) {
		super();
		this.bindPhone = bindPhone;
	}

	@Override
	public final void onCodeAccepted() {
		bindPhone.uiPost(new CountdownStarter(this));
	}

	@Override
	public final void onCodeFailed(String error) {
		bindPhone.uiPost(new ToastRunnable(this, error));
	}

	@Override
	public final void onCodeDelivered() {
		bindPhone.uiPost(new CodeSentRunnable(this));
	}
}
