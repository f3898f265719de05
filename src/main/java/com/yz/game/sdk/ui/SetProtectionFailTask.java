/*
 * Adds nothing to FailToastTask but limiting the fragment to FragSetProtect.
 */
package com.yz.game.sdk.ui;

/**
 * Setting the protection question failed; the form stays.
 */
final class SetProtectionFailTask extends FailToastTask {
	SetProtectionFailTask(FragSetProtect fragment, String msg) {
		super(fragment, msg);
	}
}
