/*
 * Toasts event_success_set_protect, then goes back with animation through DoneTask.
 */
package com.yz.game.sdk.ui;

/**
 * The protection question was set: the security page is left.
 */
final class SetProtectionSuccessTask extends DoneTask {
	SetProtectionSuccessTask(FragSetProtect fragment) {
		super(fragment, "event_success_set_protect");
	}
}
