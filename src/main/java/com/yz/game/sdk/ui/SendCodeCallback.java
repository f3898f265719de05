/*
 * Success posts CodeSentTask with this callback; start does nothing, and failure shows only a
 * toast, leaving the screen as it was.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.RequestCallback;

/**
 * The unbind code was sent to the bound phone: its field is shown (CodeSentTask).
 */
final class SendCodeCallback implements RequestCallback {
	FragUnbindPhoneConfirm fragment;

	SendCodeCallback(FragUnbindPhoneConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(String result) {
		fragment.uiPost(new CodeSentTask(this));
	}

	@Override
	public final void onFail(String msg) {
		fragment.showToast(msg);
	}
}
