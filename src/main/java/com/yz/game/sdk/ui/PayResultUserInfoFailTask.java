/*
 * Passes null, so the error overlay on the callback's fragment shows its default text.
 */
package com.yz.game.sdk.ui;

/**
 * After the pay result, the user's profile could not be loaded.
 */
final class PayResultUserInfoFailTask extends ErrorGroupTask {
	PayResultUserInfoFailTask(UserInfoCallback callback) {
		super(callback.fragment, null);
	}
}
