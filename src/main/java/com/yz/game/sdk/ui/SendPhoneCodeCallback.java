/*
 * Success stores the returned uuid on the fragment and toasts; failure toasts and re-enables the
 * refetch button; start does nothing.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.RequestCallback;

/**
 * A code was sent to the phone: the reply names the phone's account, which the code then verifies.
 * On failure the code can be asked for again.
 */
final class SendPhoneCodeCallback implements RequestCallback {
	private FragVerifyCodeConfirm fragment;

	SendPhoneCodeCallback(FragVerifyCodeConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(String uuid) {
		fragment.uuid = uuid;
		fragment.showToast("验证码已发送，请注意查收短信！");
	}

	@Override
	public final void onFail(String msg) {
		fragment.showToast(msg);
		// Re-enabling goes through enableRefetchButtonInUIThread rather than touching the button
		// here.
		fragment.enableRefetchButtonInUIThread();
	}
}
