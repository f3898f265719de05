/*
 * Drives a verify request's screen through uiPost: onStart shows the loading overlay, failure
 * toasts and keeps the form, and success opens the reset screen for uuid.
 */
package com.yz.game.sdk.ui;

import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.action.RequestCallback;
import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * Finding a password: a right answer (or phone code) leads to resetting the account's password.
 */
class AnswerVerifyCallback implements RequestCallback {
	private final BaseFragment fragment;
	private final String uuid;

	AnswerVerifyCallback(BaseFragment fragment, String uuid) {
		this.fragment = fragment;
		this.uuid = uuid;
	}

	@Override
	public final void onStart() {
		fragment.uiPost(new ProgressTask(fragment, "event_start_verify_answer"));
	}

	@Override
	public final void onSuccess(String result) {
		fragment.uiPost(new Runnable() {
			public void run() {
				fragment.dismissLoadingGroup();
				// The fragment's activity is cast to LDActivity, so it must be one.
				FragmentNavigator.showResetPwd((LDActivity) fragment.getActivity(), uuid);
			}
		});
	}

	@Override
	public final void onFail(String msg) {
		fragment.uiPost(new FailToastTask(fragment, msg));
	}
}
