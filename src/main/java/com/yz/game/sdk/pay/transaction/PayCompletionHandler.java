/*
 * Turns the outcome of a submitted transaction request into a UnionPay plugin launch or a failure
 * report. A failed request reports onDealFail. A success that carries a tn opens the plugin and
 * either records the order for UnionPayTask.onPluginResult or, when the plugin can't be opened,
 * shows the install prompt.
 */
package com.yz.game.sdk.pay.transaction;

import com.unionpay.UPPayAssistEx;
import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.pay.GlobalObjectHolder;

final class PayCompletionHandler implements YZTransactionManager.CompletionHandler {

    UnionPayTask owner;

    PayCompletionHandler(final UnionPayTask owner) {
        this.owner = owner;
    }

    @Override
    public final void transactionDidFailWithError(final YZTransactionRequest request) {
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
    }

    @Override
    public final void transactionDidSuccessWithOrderID(final YZTransactionRequest request, final String orderId) {
    }

    @Override
    public final void transactionDidSuccessWithOrderIDAndTn(final YZTransactionRequest request, final String orderId, final String tn) {
        // The tn from the transaction service is passed straight to the plugin, with two null
        // arguments and the fixed "00" mode.
        final int uppayResult = UPPayAssistEx.startPay(owner.activity, null, null, tn, "00");
        if (uppayResult == 2 || uppayResult == -1) {
            owner.activity.runOnUiThread(new InstallPromptRunnable(this));
        } else {
            UnionPayTask.pendingOrderId = orderId; // 控件已打开：它的结果由 onActivityResult 交回
            return;
        }
        // Reached only on the 2 or -1 path: the order is reported failed right away, and
        // installing from the prompt does not retry it.
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
    }
}
