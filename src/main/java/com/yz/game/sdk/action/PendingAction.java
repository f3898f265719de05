/*
 * Runs PendingFilterTask on a new thread of its own and offers a wait that can be cancelled.
 * cancel only sets a volatile flag, which delay checks from the other thread between short sleeps.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Reads the visible accounts of the login history off the UI thread, after a short pause, and
 * hands them to callback.
 */
public final class PendingAction extends LDAction {

	AccountHistoryCallback callback;
	private volatile boolean cancelled;

	PendingAction(AccountHistoryCallback callback) {
		this.callback = callback;
	}

	/** Waits ms on the calling thread, unless the action is cancelled. */
	static void delay(PendingAction action, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!action.cancelled && System.currentTimeMillis() < end) {
			try {
				// Sleeps in steps of at most 50 ms so that a cancel is seen quickly; with ms of
				// 120 the steps are 50, 50 and 21.
				Thread.sleep(Math.min(50, end - System.currentTimeMillis() + 1));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		this.callback = (AccountHistoryCallback) delegate;
		return this;
	}

	@Override
	protected final void runCore() {
		new Thread(new PendingFilterTask(this), "PendingAction").start();
	}

	@Override
	public final void cancel() {
		cancelled = true;
	}
}
