/*
 * Start posts RefetchButtonDisabler; success only shows a toast, so the button stays disabled;
 * failure posts RefetchButtonEnabler before its toast.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.api.SendBindPhoneMessageListener;

/**
 * Sending the bind code: the code button counts down while it is on its way, and is usable again
 * if it failed.
 */
final class BindPhoneMessageCallback implements SendBindPhoneMessageListener {
	private FragBindPhoneConfirm fragment;

	BindPhoneMessageCallback(FragBindPhoneConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStartSendBindPhoneMessage() {
		fragment.uiPost(new RefetchButtonDisabler(fragment));
	}

	@Override
	public final void onSuccessSendBindPhoneMessage() {
		// showToast is called directly here, unlike the posted button changes.
		fragment.showToast("验证码已发送，请注意查收短信！");
	}

	@Override
	public final void onFailSendBindPhoneMessage(String msg) {
		fragment.uiPost(new RefetchButtonEnabler(fragment));
		fragment.showToast(msg);
	}
}
