/*
 * Closes the PayHandler payment's dialog, then tells the SDK's internal payment listener of
 * success with the stored order id for code 2, and of failure for any other code.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.order.ResultListener;

/**
 * 获取支付宝充值结果
 */
final class AlipayResultCallback implements ResultListener {

    private final String orderId;
    private PayHandler handler;

    AlipayResultCallback(PayHandler payHandler, String orderId) {
        handler = payHandler;
        this.orderId = orderId;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(final int resultCode) {
        handler.payment.dismissDialog();
        if (resultCode == 2) {
            GlobalObjectHolder.getInternalPaymentCallbackListener().onDealSuccess(orderId);
        } else {
            // Code 0, still processing, is also reported as a failure here.
            GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
        }
    }
}
