/*
 * Shows the loading overlay with event_start_modify_pwd for FragModifyPwd.
 */
package com.yz.game.sdk.ui;

/**
 * The password change started.
 */
final class ModifyPwdStartRunnable extends ProgressTask {
	ModifyPwdStartRunnable(FragModifyPwd fragment) {
		super(fragment, "event_start_modify_pwd");
	}
}
