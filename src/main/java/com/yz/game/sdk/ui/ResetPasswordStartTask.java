/*
 * Shows the loading overlay with event_start_reset_pwd for FragResetPwd.
 */
package com.yz.game.sdk.ui;

/**
 * The password reset started.
 */
final class ResetPasswordStartTask extends ProgressTask {
	ResetPasswordStartTask(FragResetPwd fragment) {
		super(fragment, "event_start_reset_pwd");
	}
}
