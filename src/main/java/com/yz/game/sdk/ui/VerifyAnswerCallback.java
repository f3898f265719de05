/*
 * Reacts to FragSetProtect's answer check, always through the fragment's uiPost: a progress
 * overlay at start, a failure toast on error, and a reset form on success.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.RequestCallback;

/**
 * The answer to the account's question was right: a new question and answer may be set.
 */
final class VerifyAnswerCallback implements RequestCallback {
	private FragSetProtect fragment;

	VerifyAnswerCallback(FragSetProtect fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		fragment.uiPost(new ProgressTask(fragment, "event_start_verify_answer"));
	}

	@Override
	public final void onSuccess(String result) {
		// Touches views, so it runs through uiPost; the answer is cleared and groupQuestion made
		// clickable so a new question can be picked, and protectMode is set to 0.
		fragment.uiPost(new Runnable() {
			public void run() {
				fragment.dismissLoadingGroup();
				fragment.hintText.setText("验证成功，请设置新的密保问题");
				fragment.questionText.setText(LDContextHelper.getString("hint_select_protect_question"));
				fragment.answerInput.setText("");
				fragment.groupQuestion.setClickable(true);
				fragment.protectMode = 0;
			}
		});
	}

	@Override
	public final void onFail(String msg) {
		fragment.uiPost(new FailToastTask(fragment, msg));
	}
}
