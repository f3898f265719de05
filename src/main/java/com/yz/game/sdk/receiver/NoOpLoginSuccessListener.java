/*
 * Empty listener used where no real login-success listener is present.
 */
package com.yz.game.sdk.receiver;

final class NoOpLoginSuccessListener implements LoginSuccessListener {

	public final void onReceivedLoginSuccessEvent() {
		// do nothing...
	}
}
