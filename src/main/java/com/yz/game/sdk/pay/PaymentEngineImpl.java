/*
 * Lazily created singleton that starts a payment. It first stores the entity and the listener in
 * GlobalObjectHolder, then gets a launcher for the mode from PaymentFactory, reports the start to
 * the listener and launches. reset clears only the stored entity.
 */
package com.yz.game.sdk.pay;

import android.app.Activity;

import com.yz.core.transaction.model.PaymentMode;
import com.yz.core.transaction.model.YZPayEntity;
import com.yz.game.sdk.pay.transaction.PaymentFactory;

public final class PaymentEngineImpl implements PaymentEngine {
    private static PaymentEngine instance = null;

    private PaymentEngineImpl() {
    }

    public static PaymentEngine getInstance() {
        if (instance == null) {
            instance = new PaymentEngineImpl();
        }
        return instance;
    }

    @Override
    public final void reset() {
        GlobalObjectHolder.clearPayEntity();
    }

    @Override
    public final void startPayment(Activity activity, String coopOrderId, YZPayEntity payEntity, PaymentMode mode,
                                   ILDPaymentCallbackListener listener) {
        GlobalObjectHolder.setPayEntity(payEntity);
        GlobalObjectHolder.setInternalPaymentCallbackListener(listener);
        PaymentLauncher launcher = PaymentFactory.create(activity, coopOrderId, mode);
        // onStartDeal goes to the unwrapped listener, so the payment event delegate is not told
        // that a payment started.
        listener.onStartDeal();
        launcher.launch();
    }
}
