/*
 * Process-wide static store for state shared across the payment flow: the current pay entity, the
 * coop order id, delegates for login, mobile binding and payment events, extra settings and a
 * preferred recharge amount. The setters for the login delegate, bind delegate and internal
 * listener replace null with no-op objects, so callers can invoke them without null checks. The
 * payment delegate, pay entity, extra setting and order id may stay null. Nothing here is
 * synchronized.
 */
package com.yz.game.sdk.pay;

import android.content.Context;
import android.text.TextUtils;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.core.transaction.model.YZPayEntity;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.model.ExtraSetting;
import com.yz.game.sdk.model.GameParamsInfo;
import com.yz.game.sdk.service.protocol.BindMobileDelegate;
import com.yz.game.sdk.service.LoginEventDelegate;
import com.yz.game.sdk.service.PaymentEventDelegate;

public final class GlobalObjectHolder {

    /**
     * Called by PaymentEngineImpl.reset. The success path of PaymentCallbackWrapper reads this
     * entity, so it must not be cleared before a deal finishes.
     */
    static void clearPayEntity() {
        payEntity = null;
    }

    public static Context getApplicationContext() {
        return LDContextHelper.getContext();
    }

    public static BindMobileDelegate getBindMobileDelegate() {
        return bindMobileDelegate;
    }

    public static String getCoopOrderId() {
        return coopOrderId;
    }

    public static ExtraSetting getExtraSetting() {
        return extraSetting;
    }

    public static GameParamsInfo getGameParamsInfo() {
        return GameParamsManager.getInstance().getGameParamsInfo();
    }

    public static ILDPaymentCallbackListener getInternalPaymentCallbackListener() {
        return internalPaymentCallbackListener;
    }

    public static LoginEventDelegate getLoginEventDelegate() {
        return loginEventDelegate;
    }

    public static YZPayEntity getPayEntity() {
        return payEntity;
    }

    public static PaymentEventDelegate getPaymentEventDelegate() {
        return paymentEventDelegate;
    }

    public static float getPreferRechargeAmount() {
        return preferRechargeAmount;
    }

    public static void setBindMobileDelegate(BindMobileDelegate del) {
        if (del == null) {
            bindMobileDelegate = BindMobileDelegate.NO_OP;
        } else {
            bindMobileDelegate = del;
        }
    }

    public static void setCoopOrderId(String v) {
        if (TextUtils.isEmpty(v)) {
            // A null or empty id is rejected with NullPointerException, and any earlier id stays
            // in place.
            throw new NullPointerException("合作方订单号coopOrderId不能为空");
        }
        coopOrderId = v;
    }

    public static void setExtraSetting(ExtraSetting set) {
        extraSetting = set;
    }

    public static void setInternalPaymentCallbackListener(ILDPaymentCallbackListener listener) {
        if (listener == null) {
            internalPaymentCallbackListener = ILDPaymentCallbackListener.NULL;
        } else {
            // A non-null listener is wrapped so that on success the payment event delegate also
            // receives the entity's amount, before the listener itself is called.
            internalPaymentCallbackListener = new PaymentCallbackWrapper(listener);
        }
    }

    public static void setLoginEventDelegate(LoginEventDelegate del) {
        if (del == null) {
            loginEventDelegate = LoginEventDelegate.NO_OP;
        } else {
            loginEventDelegate = del;
        }
    }

    public static void setPayEntity(YZPayEntity entity) {
        payEntity = entity;
    }

    public static void setPaymentEventDelegate(PaymentEventDelegate del) {
        // Unlike the other delegate setters, this one stores null as given; PaymentCallbackWrapper
        // checks for null before calling the delegate.
        paymentEventDelegate = del;
    }

    public static void setPreferRecharageAmount(float v) {
        preferRechargeAmount = v;
    }

    private static YZPayEntity payEntity;
    private static ILDPaymentCallbackListener internalPaymentCallbackListener = ILDPaymentCallbackListener.NULL;
    private static LoginEventDelegate loginEventDelegate = LoginEventDelegate.NO_OP;
    private static BindMobileDelegate bindMobileDelegate = BindMobileDelegate.NO_OP;
    private static PaymentEventDelegate paymentEventDelegate;
    private static ExtraSetting extraSetting;
    private static String coopOrderId;
    private static float preferRechargeAmount = -1;

}
