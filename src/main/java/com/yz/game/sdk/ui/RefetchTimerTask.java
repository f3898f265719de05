/*
 * java.util.Timer runs this on its own background thread, so it goes through
 * enableRefetchButtonInUIThread instead of touching the button.
 */
package com.yz.game.sdk.ui;

import java.util.TimerTask;

/**
 * The wait before another code may be asked for is over.
 */
final class RefetchTimerTask extends TimerTask {
	private FragVerifyCodeConfirm fragment;

	RefetchTimerTask(FragVerifyCodeConfirm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.enableRefetchButtonInUIThread();
	}
}
