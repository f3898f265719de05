/*
 * One listener serves two screens: the constructor used decides which field is set, and the action
 * goes to that screen's handler.
 */
package com.yz.game.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on an answer field submits the answer, as the screen's button does.
 */
final class AnswerEditorActionListener implements TextView.OnEditorActionListener {
	private FragVerifyAnswerConfirm confirm;
	private FragSetProtect protect;

	AnswerEditorActionListener(FragVerifyAnswerConfirm confirm) {
		this.confirm = confirm;
	}

	AnswerEditorActionListener(FragSetProtect protect) {
		this.protect = protect;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Each constructor sets exactly one field; a non-null confirm wins, otherwise protect's
		// submit runs. Returning false leaves the action unconsumed.
		if (confirm != null) {
			confirm.onConfirmButtonClicked();
		} else {
			protect.onSubmitButtonClicked();
		}
		return false;
	}
}
