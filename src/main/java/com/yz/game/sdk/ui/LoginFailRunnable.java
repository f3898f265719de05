/*
 * Adds nothing to FailToastTask but limiting the fragment to FragLogin.
 */
package com.yz.game.sdk.ui;

/**
 * The login failed; the form stays.
 */
final class LoginFailRunnable extends FailToastTask {
	LoginFailRunnable(FragLogin fragment, String msg) {
		super(fragment, msg);
	}
}
