/*
 * Start posts FastPayButtonDisabler; success posts disableButtonForAWhile so the wait follows the
 * send; failure posts FastPayButtonEnabler and then toasts.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.api.SendPayMessageListener;

/**
 * Sending the fast-pay code: no other may be asked for while it is on its way and for a while after;
 * if it failed, at once.
 */
final class PayMessageCallback implements SendPayMessageListener {
	private FragFastPay fragment;

	PayMessageCallback(FragFastPay fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStartSendPayMessage() {
		fragment.uiPost(new FastPayButtonDisabler(fragment));
	}

	@Override
	public final void onSuccessSendPayMessage() {
		fragment.uiPost(new Runnable() {
			public void run() {
				fragment.disableButtonForAWhile();
			}
		});
	}

	@Override
	public final void onFailSendPayMessage(String msg) {
		fragment.uiPost(new FastPayButtonEnabler(fragment));
		// The toast is shown directly rather than through uiPost.
		fragment.showToast(msg);
	}
}
