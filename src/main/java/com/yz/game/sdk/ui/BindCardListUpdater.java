/*
 * Applies a loaded bank-card list to FragBindCardList.
 */
package com.yz.game.sdk.ui;

import java.util.List;

final class BindCardListUpdater implements Runnable {
	private FragBindCardList fragment;
	private final List cards;

	BindCardListUpdater(FragBindCardList frag, List cards) {
		this.fragment = frag;
		this.cards = cards;
	}

	@Override
	public final void run() {
		// An empty list only clears retryOnError and leaves the view untouched.
		if (cards.isEmpty()) {
			fragment.retryOnError = false;
			return;
		}

		// 如果当前状态下已经绑定了银行卡
		fragment.setupGridView(cards);
	}
}
