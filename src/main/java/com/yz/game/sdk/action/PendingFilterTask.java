/*
 * Runnable that gives a pending action's callback the saved accounts marked visible, in their
 * stored order, then fires that action's completion event. It calls PendingAction.delay with 500
 * before reading the account list.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;

import java.util.LinkedList;
import java.util.List;

final class PendingFilterTask implements Runnable {

	private PendingAction owner;

	PendingFilterTask(PendingAction owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PendingAction.delay(owner, 500);
		List<Account> totalAccountList = AccountManager.getInstance().getAccounts();
		List<Account> visibleAccountList = new LinkedList<Account>();
		for (Account account : totalAccountList) {
			if (account.getVisible()) {
				visibleAccountList.add(account);
			}
		}
		owner.callback.setVisibleAccounts(visibleAccountList);
		owner.dispatchOnExecuteCompleteEvent();
	}
}
