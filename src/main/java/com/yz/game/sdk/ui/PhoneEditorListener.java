/*
 * Any editor action on the phone field calls onNextButtonClicked; returning false leaves it
 * unconsumed, so the default handling still runs.
 */
package com.yz.game.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the phone field goes on, as the button does.
 */
final class PhoneEditorListener implements TextView.OnEditorActionListener {
	private FragFindPwdPhone fragment;

	PhoneEditorListener(FragFindPwdPhone fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.onNextButtonClicked();
		return false;
	}
}
