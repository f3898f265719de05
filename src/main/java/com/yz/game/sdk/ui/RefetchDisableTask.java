/*
 * Lets a poster run the fragment's disableButtonForAWhile as a task, for example through uiPost.
 */
package com.yz.game.sdk.ui;

/**
 * A code is being sent: no other may be asked for during the wait.
 */
final class RefetchDisableTask implements Runnable {
	private FragVerifyCodeConfirm fragment;

	RefetchDisableTask(FragVerifyCodeConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.disableButtonForAWhile();
	}
}
