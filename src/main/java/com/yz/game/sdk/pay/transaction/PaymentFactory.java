/*
 * Chooses how to launch a payment: Alipay and UnionPay get their own launchers, and every other
 * mode gets a NonAlipayPayment. It returns PaymentLauncher.FAILING unless the application context
 * and pay entity in GlobalObjectHolder are set and tradeNo is non-empty.
 */
package com.yz.game.sdk.pay.transaction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yz.core.transaction.model.PaymentMode;
import com.yz.core.transaction.model.YZPayEntity;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.PaymentLauncher;

/**
 * PaymentLauncherFactory.
 */
public final class PaymentFactory {

    private PaymentFactory() {
    }

    public static PaymentLauncher create(Activity ctx, String tradeNo, PaymentMode paymentMode) {
        PaymentLauncher launcher = PaymentLauncher.FAILING;

        Context appCtx = GlobalObjectHolder.getApplicationContext();
        YZPayEntity entity = GlobalObjectHolder.getPayEntity();

        if (appCtx != null && entity != null && !TextUtils.isEmpty(tradeNo)) {

            // paymentMode must not be null here, because switching on a null enum throws
            // NullPointerException.
            switch (paymentMode) {
                case AliPay:
                    launcher = AlipayPayment.create(ctx, tradeNo, entity);
                    break;
                case UnionPay:
                    launcher = UnionPayTask.create(ctx, tradeNo, entity);
                    break;
                default:
                    launcher = NonAlipayPayment.create(tradeNo, entity, paymentMode);
                    break;
            }

        }

        return launcher;
    }

}
