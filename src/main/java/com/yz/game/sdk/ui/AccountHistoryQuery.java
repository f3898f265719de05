/*
 * Wraps the accounts in an AccountHistoryLoader that also holds this query, and runs it through
 * the fragment's uiPost.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.action.AccountHistoryCallback;

import java.util.List;

/**
 * Hands the visible accounts of the login history to FragAccountHistory's list.
 */
final class AccountHistoryQuery implements AccountHistoryCallback {
	FragAccountHistory fragment;

	AccountHistoryQuery(FragAccountHistory fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void setVisibleAccounts(List<Account> accounts) {
		fragment.uiPost(new AccountHistoryLoader(this, accounts));
	}
}
