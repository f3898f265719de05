/*
 * Toasts event_success_modify_pwd, then leaves the screen through DoneTask.
 */
package com.yz.game.sdk.ui;

/**
 * The password was changed: back to the user centre.
 */
final class ModifyPwdSuccessRunnable extends DoneTask {
	ModifyPwdSuccessRunnable(FragModifyPwd fragment) {
		super(fragment, "event_success_modify_pwd");
	}
}
