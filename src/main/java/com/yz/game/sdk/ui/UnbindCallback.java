/*
 * Success posts a task that toasts and goes back with animation; failure only toasts and stays;
 * start does nothing.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.RequestCallback;

/**
 * The phone was unbound: back to the user centre.
 */
final class UnbindCallback implements RequestCallback {
	private FragUnbindPhoneConfirm fragment;

	UnbindCallback(FragUnbindPhoneConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(String result) {
		fragment.uiPost(new Runnable() {
			public void run() {
				// No loading overlay is dismissed, since onStart never showed one.
				fragment.showToast("手机已解除绑定");
				fragment.goBackWithAnimation();
			}
		});
	}

	@Override
	public final void onFail(String msg) {
		fragment.showToast(msg);
	}
}
