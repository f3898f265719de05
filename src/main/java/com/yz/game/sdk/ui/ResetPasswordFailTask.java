/*
 * Adds nothing to FailToastTask but limiting the fragment to FragResetPwd.
 */
package com.yz.game.sdk.ui;

/**
 * The password reset failed; the form stays.
 */
final class ResetPasswordFailTask extends FailToastTask {
	ResetPasswordFailTask(FragResetPwd fragment, String msg) {
		super(fragment, msg);
	}
}
