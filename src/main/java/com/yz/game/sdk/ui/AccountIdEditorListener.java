/*
 * Any editor action on the account field, whatever its actionId or event, calls
 * onNextButtonClicked; returning false leaves the action unconsumed, so the TextView's default
 * handling still runs.
 */
package com.yz.game.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the account field goes on, as the button does.
 */
final class AccountIdEditorListener implements TextView.OnEditorActionListener {
	private FragFindPwdAccount fragment;

	AccountIdEditorListener(FragFindPwdAccount fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.onNextButtonClicked();
		return false;
	}
}
