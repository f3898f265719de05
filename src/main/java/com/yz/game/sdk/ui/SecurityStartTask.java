/*
 * Shows the loading overlay with event_loading_data on the callback's security fragment.
 */
package com.yz.game.sdk.ui;

/**
 * The security page loads the user's profile.
 */
final class SecurityStartTask extends ProgressTask {
	SecurityStartTask(SecurityUserInfoCallback callback) {
		super(callback.security, "event_loading_data");
	}
}
