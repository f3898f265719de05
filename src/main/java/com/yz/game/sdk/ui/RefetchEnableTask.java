/*
 * Re-enables refetchButton directly, so it must run on the UI thread like any view change.
 */
package com.yz.game.sdk.ui;

/**
 * Another code may be asked for.
 */
final class RefetchEnableTask implements Runnable {
	private FragVerifyCodeConfirm fragment;

	RefetchEnableTask(FragVerifyCodeConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.refetchButton.setEnabled(true);
	}
}
