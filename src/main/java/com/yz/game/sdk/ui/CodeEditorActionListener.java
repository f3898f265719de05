/*
 * Any editor action on the code field calls onConfirmButtonClicked; returning false leaves it
 * unconsumed, so the TextView's default handling still happens.
 */
package com.yz.game.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the code field confirms, as the button does.
 */
final class CodeEditorActionListener implements TextView.OnEditorActionListener {
	private FragVerifyCodeConfirm fragment;

	CodeEditorActionListener(FragVerifyCodeConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.onConfirmButtonClicked();
		return false;
	}
}
