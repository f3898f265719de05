package com.yz.game.sdk.pay;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.ui.FragPayResult;

final class ShowPayResultTask implements Runnable {
	private final String payResult;
	private ActivityPaymentCallback callback;

	ShowPayResultTask(ActivityPaymentCallback callback, String result) {
		super();
		this.callback = callback;
		this.payResult = result;
	}

	@Override
	public final void run() {
		// Replaces the current view with the result fragment, sliding in from the bottom and out
		// at the top.
		callback.activity.switchToFragment(FragPayResult.alloc(payResult), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"), LDContextHelper.getAnim(
						"sdk_slide_out_top"));
	}
}
