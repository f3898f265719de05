/*
 * On success the bound number's tail is stored and labelled through uiPost; start does nothing,
 * and failure only toasts.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.RequestCallback;

/**
 * The bound phone's last four digits: shown, and kept to check the number typed to unbind it.
 */
final class BoundPhoneCallback implements RequestCallback {
	private FragUnbindPhone fragment;

	BoundPhoneCallback(FragUnbindPhone fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(final String mobile) {
		fragment.uiPost(new Runnable() {
			public void run() {
				fragment.boundPhone = mobile;
				// The value follows the label as-is, so a reply of 1234 shows the label and then
				// 1234.
				fragment.phoneText.setText("已绑定手机：尾号" + mobile);
			}
		});
	}

	@Override
	public final void onFail(String msg) {
		fragment.showToast(msg);
	}
}
