/*
 * Receives the outcome of fetching Alipay parameters for one order. On success it stores them in
 * PayConfig and posts an AlipayCheckRunnable through the payment. On failure, including parameters
 * that fail validation, it closes the progress dialog and reports onDealFail.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.config.AlipayOrderParams;
import com.yz.game.sdk.pay.order.CheckListener;

final class AlipayCheckCallback implements CheckListener {

    AlipayOrderCallback completionHandler;
    private final String orderId;

    AlipayCheckCallback(AlipayOrderCallback handler, String orderId) {
        completionHandler = handler;
        this.orderId = orderId;
    }

    /**
     * 成功获取支付宝参数
     *
     * @param params 支付宝参数
     */
    @Override
    public final void onSuccess(AlipayOrderParams params) {
        // submit must succeed before the runnable runs, because buildOrderInfo and the signing
        // read PayConfig.
        if (params.submit(orderId)) {
            completionHandler.payment.post(new AlipayCheckRunnable(this, orderId));
        } else {
            onFailure();
        }
    }

    /**
     * 获取支付宝参数失败
     */
    @Override
    public final void onFailure() {
        completionHandler.payment.dismissDialog();
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
    }

    @Override
    public final void onStart() {
    }
}
