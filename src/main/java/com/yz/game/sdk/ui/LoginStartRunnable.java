/*
 * Shows the loading overlay with the event_start_login string for FragLogin.
 */
package com.yz.game.sdk.ui;

/**
 * The login started.
 */
final class LoginStartRunnable extends ProgressTask {
	LoginStartRunnable(FragLogin fragment) {
		super(fragment, "event_start_login");
	}
}
