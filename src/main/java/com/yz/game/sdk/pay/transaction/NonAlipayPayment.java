/*
 * Launches payments for modes other than Alipay and UnionPay, which reach it through
 * PaymentFactory's default branch. It submits a transaction request built from the trade number,
 * the global coop order id, the game's product and the pay entity. The outcome goes to
 * OrderCallback, which reports success or failure at once, with no client-side payment step after
 * the order is created.
 */
package com.yz.game.sdk.pay.transaction;

import com.yz.core.transaction.model.PaymentMode;
import com.yz.core.transaction.model.YZPayEntity;
import com.yz.core.transaction.model.YZProduct;
import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.PaymentLauncher;

/**
 * Facade of payment mechanism.
 */
final class NonAlipayPayment implements PaymentLauncher {

    private final String tradeNo;
    private final YZPayEntity entity;
    private PaymentMode mode;

    private NonAlipayPayment(String tradeNo, YZPayEntity entity, PaymentMode mode) {
        this.tradeNo = tradeNo;
        this.entity = entity;
    }

    static NonAlipayPayment create(String tradeNo, YZPayEntity entity, PaymentMode mode) {
        return new NonAlipayPayment(tradeNo, entity, mode);
    }

    @Override
    public final void launch() {
        String coopOrderId = GlobalObjectHolder.getCoopOrderId();
        YZProduct product = GameParamsManager.getInstance().getParams().toProduct();

        YZTransactionRequest request = YZTransactionRequest.alloc().init(this.tradeNo, coopOrderId, product, entity);
        // Built the same way as in AlipayPayment.launch; only the completion handler differs.
        YZTransactionManager.shareManager().submitRequestWithCompletionHandler(request, new OrderCallback(this));
    }

}
