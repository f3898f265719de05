/*
 * A null message gives the error overlay's default text on the given fragment.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * The user's profile could not be loaded: tapping the error retries.
 */
final class UserInfoFailTask extends ErrorGroupTask {
	UserInfoFailTask(BaseFragment fragment) {
		super(fragment, null);
	}
}
