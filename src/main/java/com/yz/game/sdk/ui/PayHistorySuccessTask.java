/*
 * Dismisses the overlay, then either fills the list or shows the error overlay with the no-history
 * string; rows must be non-null.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import java.util.List;

/**
 * The recharge history came: its rows are listed, or that there are none is shown.
 */
final class PayHistorySuccessTask implements Runnable {
	private FragRechargeHistory fragment;
	private final List rows;

	PayHistorySuccessTask(FragRechargeHistory fragment, List rows) {
		this.fragment = fragment;
		this.rows = rows;
	}

	@Override
	public final void run() {
		fragment.dismissLoadingGroup();
		if (rows.isEmpty()) {
			// Fragment.getString turns the resource id into text before it reaches the error
			// overlay.
			fragment.showErrorGroup(fragment.getString(LDContextHelper.getString("event_no_recharge_history")));
		} else {
			fragment.setupListView(rows);
		}
	}
}
