/*
 * Runs one UnionPay payment. launch builds a transaction request from the cooperating order id,
 * the configured pay params, the trade number and the pay entity, then submits it with a
 * PayCompletionHandler. That handler opens the plugin and parks the order id in the static
 * pendingOrderId, which onPluginResult later reads and clears to report success, cancel or
 * failure. Because the pending order is static, only one plugin payment can be outstanding, and a
 * second launch before the result arrives replaces the first id.
 */
package com.yz.game.sdk.pay.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.yz.core.transaction.model.YZPayEntity;
import com.yz.core.transaction.model.YZProduct;
import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.ILDPaymentCallbackListener;
import com.yz.game.sdk.pay.PaymentLauncher;
import com.yz.game.sdk.pay.transaction.dispatch.MainThreadPoster;

public final class UnionPayTask
        extends MainThreadPoster
        implements PaymentLauncher {
    private final String tradeNo;
    /**
     * Handler(Callback) binds to the constructing thread's Looper, so the task must be created on
     * a thread that has one. The callback reads activity only when a message arrives, after the
     * constructor has set it.
     */
    private Handler handler = new Handler(new InstallPromptHandler(this));
    private static int pendingState = -1;
    private static int successState = 2;
    final Activity activity;
    private static int retryCount = 0;
    private Dialog progressDialog;
    private final YZPayEntity payEntity;
    /** 已打开银联控件、等待其结果的订单 */
    static String pendingOrderId;

    private UnionPayTask(final Activity activity, final String tradeNo, final YZPayEntity payEntity) {
        this.activity = activity;
        this.tradeNo = tradeNo;
        this.payEntity = payEntity;
    }

    private Handler createHandler(final String orderId) {
        return new TaskMessageHandler(this, GlobalObjectHolder.getApplicationContext().getMainLooper(), orderId);
    }

    static UnionPayTask create(final Activity activity, final String tradeNo, final YZPayEntity payEntity) {
        return new UnionPayTask(activity, tradeNo, payEntity);
    }

    void dismissProgress() {
    }

    /**
     * 银联控件的结果（pay_result：success、fail 或 cancel），交给打开控件的订单
     */
    public static void onPluginResult(String payResult) {
        // Reading and then clearing the id makes a repeated result a no-op: the second call finds
        // null and returns without any callback.
        final String orderId = pendingOrderId;
        pendingOrderId = null;
        final ILDPaymentCallbackListener listener = GlobalObjectHolder.getInternalPaymentCallbackListener();
        if (orderId == null) {
            return;
        } else if ("success".equalsIgnoreCase(payResult)) {
            // Matching ignores case, so "SUCCESS" also reports success. Any value other than
            // success or cancel, null included, reports onDealFail.
            listener.onDealSuccess(orderId);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            listener.onDealCancel();
        } else {
            listener.onDealFail();
        }
    }

    @Override
    public final void launch() {
        final String orderId = GlobalObjectHolder.getCoopOrderId();
        final YZProduct product = GameParamsManager.getInstance().getPayParams().toProduct();
        final YZTransactionRequest request = YZTransactionRequest.alloc()
                .init(tradeNo, orderId, product, payEntity);
        YZTransactionManager.shareManager().submitRequestWithCompletionHandler(request, new PayCompletionHandler(this));
    }
}
