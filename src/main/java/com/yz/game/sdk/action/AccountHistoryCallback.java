/*
 * Extends LDActionDelegate, so the callback can also be installed as an action's delegate.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.account.Account;

import java.util.List;

/**
 * Receives the visible accounts of the login history.
 */
public interface AccountHistoryCallback extends LDActionDelegate {

	void setVisibleAccounts(List<Account> accounts);
}
