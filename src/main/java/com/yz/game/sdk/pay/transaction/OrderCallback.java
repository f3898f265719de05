/*
 * Completion handler for NonAlipayPayment. A failed submission reports onDealFail, and a created
 * order reports onDealSuccess with its id. The order-and-Tn outcome is ignored.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.pay.GlobalObjectHolder;

final class OrderCallback implements YZTransactionManager.CompletionHandler {

    private NonAlipayPayment task;

    OrderCallback(NonAlipayPayment backgroundPayment) {
    }

    @Override
    public final void transactionDidFailWithError(YZTransactionRequest request) {
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
    }

    @Override
    public final void transactionDidSuccessWithOrderID(YZTransactionRequest request, String orderId) {
        // Success here means only that the order was created; this class checks no payment result.
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealSuccess(orderId);
    }

    @Override
    public final void transactionDidSuccessWithOrderIDAndTn(YZTransactionRequest request, String orderID, String tn) {

    }
}
