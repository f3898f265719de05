/*
 * Forwards each payment event to a BaseActivity by posting a Runnable through uiPost. Start shows
 * the loading view, cancel and failure dismiss it, and success opens the payment result screen for
 * the order id.
 */
package com.yz.game.sdk.pay;

import com.yz.game.sdk.ui.base.BaseActivity;

final class ActivityPaymentCallback implements ILDPaymentCallbackListener {
	final BaseActivity activity;

	public ActivityPaymentCallback(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onDealCancel() {
		activity.uiPost(new DismissLoadingOnCancelTask(this));
	}

	@Override
	public final void onDealFail() {
		activity.uiPost(new DismissLoadingOnFailTask(this));
	}

	@Override
	public final void onDealSuccess(String orderId) {
		activity.uiPost(new ShowPayResultTask(this, orderId));
	}

	@Override
	public final void onStartDeal() {
		activity.uiPost(new ShowLoadingTask(this));
	}
}
