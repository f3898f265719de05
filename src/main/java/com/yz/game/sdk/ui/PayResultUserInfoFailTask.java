package com.yz.game.sdk.ui;

/**
 * After the pay result, the user's profile could not be loaded.
 */
final class PayResultFailTask extends ErrorGroupTask {
	PayResultFailTask(UserInfoCallback callback) {
		super(callback.fragment, null);
	}
}
