/*
 * Shared by the load-failure tasks: subclasses passing null get the no-argument error overlay,
 * others get their message.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.ui.base.BaseFragment;

/**
 * A screen's data could not be loaded: the loading overlay gives way to the error overlay, with
 * the message or, when there is none, the network error.
 */
class ErrorGroupTask implements Runnable {
	private final BaseFragment fragment;
	private final String message;

	ErrorGroupTask(BaseFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void run() {
		fragment.dismissLoadingGroup();
		// UserInfoFailTask and the other null-passing subclasses always take this branch.
		if (message == null) {
			fragment.showErrorGroup();
		} else {
			fragment.showErrorGroup(message);
		}
	}
}
