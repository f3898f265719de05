/*
 * Any editor action on the password field calls onLoginButtonClicked; returning false leaves it
 * unconsumed, so the default handling still runs.
 */
package com.yz.game.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the password field logs in, as the button does.
 */
final class LoginPwdEditorListener implements TextView.OnEditorActionListener {
	private FragLogin fragment;

	LoginPwdEditorListener(FragLogin fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.onLoginButtonClicked();
		return false;
	}
}
