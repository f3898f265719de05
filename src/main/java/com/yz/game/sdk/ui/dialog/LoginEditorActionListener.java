/*
 * Sends every editor action on DialogLogin's field to onLoginButtonClicked, whatever the action id
 * or key event.
 */
package com.yz.game.sdk.ui.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the password field submits the login, as the button does.
 */
final class LoginEditorActionListener implements TextView.OnEditorActionListener {
	private DialogLogin dialog;

	LoginEditorActionListener(DialogLogin dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		dialog.onLoginButtonClicked();
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
