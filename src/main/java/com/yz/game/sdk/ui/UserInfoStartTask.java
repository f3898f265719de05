/*
 * Shows a fragment's loading overlay with the message keyed "event_loading_data", through
 * ProgressTask.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * The user's profile is loading (user centre and recharge history).
 */
final class UserInfoStartTask extends ProgressTask {
	UserInfoStartTask(BaseFragment fragment) {
		super(fragment, "event_loading_data");
	}
}
