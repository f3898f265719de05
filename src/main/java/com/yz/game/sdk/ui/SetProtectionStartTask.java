/*
 * Shows the loading overlay with event_start_set_protect for FragSetProtect.
 */
package com.yz.game.sdk.ui;

/**
 * The protection question is being set.
 */
final class SetProtectionStartTask extends ProgressTask {
	SetProtectionStartTask(FragSetProtect fragment) {
		super(fragment, "event_start_set_protect");
	}
}
