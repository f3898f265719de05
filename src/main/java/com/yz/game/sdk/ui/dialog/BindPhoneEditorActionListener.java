/*
 * Sends every editor action on DialogBindPhone's field to onBindPhoneClicked, whatever the action
 * id or key event.
 */
package com.yz.game.sdk.ui.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the code field binds the phone, as the button does.
 */
final class BindPhoneEditorActionListener implements TextView.OnEditorActionListener {
	private DialogBindPhone dialog;

	BindPhoneEditorActionListener(DialogBindPhone dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		dialog.onBindPhoneClicked();
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
