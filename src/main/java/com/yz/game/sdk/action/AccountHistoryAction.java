/*
 * A singleton with no state: each load call creates a new PendingAction bound to its callback, so
 * separate loads share nothing here.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;

/**
 * Loads the login history's visible accounts.
 */
public final class AccountHistoryAction {

	private static final AccountHistoryAction instance = new AccountHistoryAction();

	private AccountHistoryAction() {
	}

	public static AccountHistoryAction getInstance() {
		return instance;
	}

	public LDAction load(AccountHistoryCallback callback) {
		return new PendingAction(callback);
	}
}
