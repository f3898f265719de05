/*
 * Wraps DialogLogin.dismiss in a Runnable so that it can be handed to a thread or handler.
 */
package com.yz.game.sdk.ui.dialog;

/**
 * Closes the login dialog once a login succeeded.
 */
final class LoginSuccessRunnable implements Runnable {
	private DialogLogin dialog;

	LoginSuccessRunnable(DialogLogin dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();
	}
}
