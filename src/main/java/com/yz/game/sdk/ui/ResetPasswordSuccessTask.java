/*
 * Toasts event_success_reset_pwd, then leaves the screen through DoneTask.
 */
package com.yz.game.sdk.ui;

/**
 * The password was reset: back to where finding it began.
 */
final class ResetPasswordSuccessTask extends DoneTask {
	ResetPasswordSuccessTask(FragResetPwd fragment) {
		super(fragment, "event_success_reset_pwd");
	}
}
