/*
 * Null message: the error overlay on the callback's security fragment shows its default text.
 */
package com.yz.game.sdk.ui;

/**
 * The security page could not load the user's profile.
 */
final class SecurityFailTask extends ErrorGroupTask {
	SecurityFailTask(SecurityUserInfoCallback callback) {
		super(callback.security, null);
	}
}
