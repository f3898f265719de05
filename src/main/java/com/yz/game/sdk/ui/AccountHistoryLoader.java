/*
 * Shows the result of an account-history lookup on the fragment reached through query.fragment. An
 * empty list shows the error group with a message looked up by name, and a non-empty list fills
 * historyList through a new AccountHistoryAdapter. In both cases the loading group is hidden
 * afterwards.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.adapter.AccountHistoryAdapter;

import java.util.List;

final class AccountHistoryLoader implements Runnable {
	private AccountHistoryQuery query;
	private final List accounts;

	AccountHistoryLoader(AccountHistoryQuery query, List accounts) {
		this.query = query;
		this.accounts = accounts;
	}

	@Override
	public final void run() {
		if (accounts.isEmpty()) {
			query.fragment.showErrorGroup(query.fragment.getString(LDContextHelper
					.getString("event_no_account_history")));
		} else {
			// 显示历史帐号选项
			query.fragment.historyAdapter = new AccountHistoryAdapter(query.fragment.getActivity(),
					accounts);
			// Delete events from the adapter go back to the fragment, so the fragment must
			// implement the adapter's delete listener.
			query.fragment.historyAdapter.setDeleteListener(query.fragment);
			query.fragment.historyList.setAdapter(query.fragment.historyAdapter);
		}
		query.fragment.dismissLoadingGroup();
	}
}
