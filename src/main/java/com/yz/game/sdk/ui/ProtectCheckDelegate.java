/*
 * Declining calls backToGame on the fragment reached through the task's callback; the task,
 * callback and fragment must all be set by then.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.ui.dialog.BackToGameDelegate;

/**
 * The protection prompt after a payment: declining it returns to the game, as a protected account
 * does at once.
 */
final class ProtectCheckDelegate implements BackToGameDelegate {
	private ProtectCheckTask task;

	ProtectCheckDelegate(ProtectCheckTask task) {
		this.task = task;
	}

	@Override
	public final void backToGame() {
		task.callback.fragment.backToGame();
	}
}
