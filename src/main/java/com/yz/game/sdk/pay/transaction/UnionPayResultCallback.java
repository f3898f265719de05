/*
 * Closes the TaskMessageHandler owner's progress, then reports code 2 to the internal payment
 * listener as success with the order id, and any other code as failure. onStart does nothing.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.order.ResultListener;

final class UnionPayResultCallback implements ResultListener {

    private TaskMessageHandler handler;

    private final String orderId;

    UnionPayResultCallback(final TaskMessageHandler handler, final String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResult(final int result) {
        // Progress is closed first, so it is already gone when the listener reacts to either
        // outcome.
        handler.owner.dismissProgress();
        if (result == 2) {
            GlobalObjectHolder.getInternalPaymentCallbackListener().onDealSuccess(orderId);
        } else {
            GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
        }
    }
}
