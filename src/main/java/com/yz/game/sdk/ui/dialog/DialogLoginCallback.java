/*
 * Login callback for DialogLogin that acts only on failure, by showing a toast; start and success
 * do nothing here.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.action.LoginCallback;

/**
 * DialogLogin's login: a failure is shown; on success the login broadcast closes the dialog.
 */
final class DialogLoginCallback implements LoginCallback {
	private DialogLogin dialog;

	DialogLoginCallback(DialogLogin dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onStartLogin() {
	}

	@Override
	public final void onSuccessLogin(String uuid, String ssid) {
	}

	@Override
	public final void onFailLogin(String msg) {
		// The dialog stays open, so the player can try again.
		dialog.showToast(msg);
	}
}
