/*
 * Handles the result of submitting an Alipay order from AlipayPayment.launch. A failed submission
 * reports onDealFail. A created order id starts the parameter fetch, whose answer goes to an
 * AlipayCheckCallback for that id. The order-and-Tn outcome is ignored.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.order.RequestBuilder;

final class AlipayOrderCallback implements YZTransactionManager.CompletionHandler {

    /**
     * Read by AlipayCheckCallback and AlipayCheckRunnable to reach the activity, the dialog and
     * the handler factory.
     */
    AlipayPayment payment;

    AlipayOrderCallback(AlipayPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void transactionDidFailWithError(YZTransactionRequest request) {
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
    }

    @Override
    public final void transactionDidSuccessWithOrderID(YZTransactionRequest request, String orderId) {
        // 订单产生成功，跳转预支付 // 获取支付参数
        RequestBuilder.create().setCallback(new AlipayCheckCallback(this, orderId)).execute();
    }

    @Override
    public final void transactionDidSuccessWithOrderIDAndTn(YZTransactionRequest request, String orderID, String tn) {

    }
}
