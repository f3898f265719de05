/*
 * Adds nothing to FailToastTask but limiting the fragment to FragModifyPwd.
 */
package com.yz.game.sdk.ui;

/**
 * The password change failed; the form stays.
 */
final class ModifyPwdFailRunnable extends FailToastTask {
	ModifyPwdFailRunnable(FragModifyPwd fragment, String msg) {
		super(fragment, msg);
	}
}
