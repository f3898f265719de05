/*
 * backToGame is empty, so declining the prompt changes no screen.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.ui.dialog.BackToGameDelegate;

/**
 * The user centre's protection prompt: declining it leaves the player in the user centre.
 */
final class UserInfoProtectDelegate implements BackToGameDelegate {
	private UserInfoLoadedTask task;

	UserInfoProtectDelegate(UserInfoLoadedTask task) {
		this.task = task;
	}

	@Override
	public final void backToGame() {
	}
}
