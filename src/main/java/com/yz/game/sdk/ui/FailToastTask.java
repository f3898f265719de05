/*
 * Base of the per-form failure tasks, which add nothing but a constructor; the overlay is
 * dismissed before the toast appears.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * A request failed: the loading overlay goes and the reason is shown; the screen stays for another
 * try.
 */
class FailToastTask implements Runnable {
	private final BaseFragment fragment;
	private final String message;

	FailToastTask(BaseFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void run() {
		fragment.dismissLoadingGroup();
		fragment.showToast(message);
	}
}
