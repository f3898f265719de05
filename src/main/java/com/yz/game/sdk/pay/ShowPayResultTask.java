/*
 * Runnable posted on payment success. It switches the activity to a payment result fragment for
 * the order id, using slide-in and slide-out animations looked up by resource name.
 */
package com.yz.game.sdk.pay;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.ui.FragPayResult;

final class ShowPayResultTask implements Runnable {
	private final String orderId;
	private ActivityPaymentCallback callback;

	ShowPayResultTask(ActivityPaymentCallback callback, String orderId) {
		super();
		this.callback = callback;
		this.orderId = orderId;
	}

	@Override
	public final void run() {
		callback.activity.switchToFragment(FragPayResult.alloc(orderId), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"), LDContextHelper.getAnim(
						"sdk_slide_out_top"));
	}
}
