/*
 * Delete listener that ignores every call, backing OnAccountDeleteListener.DEFAULT.
 */
package com.yz.game.sdk.adapter;

import com.yz.game.sdk.account.Account;

final class NoOpDeleteListener implements OnAccountDeleteListener {
	@Override
	public final void onDeleteButtonClicked(Account account) {
		// no op
	}
}
