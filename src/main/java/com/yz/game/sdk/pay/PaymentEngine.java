/*
 * startPayment takes the host Activity, the game's order id, the pay entity and the PaymentMode,
 * and reports what happens to the given listener.
 */
package com.yz.game.sdk.pay;

import android.app.Activity;

import com.yz.core.transaction.model.PaymentMode;
import com.yz.core.transaction.model.YZPayEntity;

/**
 * Starts a payment of the game's order and reports it to a listener.
 */
public interface PaymentEngine {

	void reset();

	void startPayment(Activity activity, String coopOrderId, YZPayEntity payEntity, PaymentMode mode,
			ILDPaymentCallbackListener listener);
}
