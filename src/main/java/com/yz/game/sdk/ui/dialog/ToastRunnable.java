/*
 * Posted by BindPhoneCallback when sending a code fails; shows the failure message as a toast on
 * the bind dialog.
 */
package com.yz.game.sdk.ui.dialog;

final class ToastRunnable implements Runnable {
	private BindPhoneCallback callback;
	private final String message;

	ToastRunnable(BindPhoneCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}
	
	@Override
	public final void run() {
		callback.bindPhone.showToast(message);
	}
}
