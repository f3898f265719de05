/*
 * Fetches the account's question: start shows the overlay, failure toasts and keeps the form, and
 * success dismisses it and opens the answer screen with the account's uuid and the question.
 */
package com.yz.game.sdk.ui;

import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.action.RequestCallback;

/**
 * Finding a password by account: the account's protection question is asked next.
 */
final class SecurityQuestionCallback implements RequestCallback {
	private FragFindPwdAccount fragment;

	SecurityQuestionCallback(FragFindPwdAccount fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		fragment.uiPost(new ProgressTask(fragment, "event_start_get_question"));
	}

	@Override
	public final void onSuccess(final String question) {
		fragment.uiPost(new Runnable() {
			public void run() {
				fragment.dismissLoadingGroup();
				// getUUID is read when the posted task runs, not when the reply arrived; the
				// activity must be an LDActivity.
				FragmentNavigator.showVerifyAnswerConfirm((LDActivity) fragment.getActivity(), fragment.getUUID(),
						question);
			}
		});
	}

	@Override
	public final void onFail(String msg) {
		fragment.uiPost(new FailToastTask(fragment, msg));
	}
}
