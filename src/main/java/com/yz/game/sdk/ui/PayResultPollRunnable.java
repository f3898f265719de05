/*
 * Each run builds a new PayResultRequest for the fragment's current order id and executes it
 * through the fragment, which is also its callback.
 */
package com.yz.game.sdk.ui;

import com.yz.game.sdk.action.PayResultRequest;

/**
 * The order was still being handled: its result is asked for again.
 */
final class PayResultPollRunnable implements Runnable {
	private FragPayResult fragment;

	PayResultPollRunnable(FragPayResult fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.execute(PayResultRequest.create(fragment.getOrderId()).setCallback(fragment));
	}
}
