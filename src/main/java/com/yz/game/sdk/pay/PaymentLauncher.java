/*
 * One payment attempt that begins when launch is called; FAILING is a shared instance that only
 * reports failure.
 */
package com.yz.game.sdk.pay;

public interface PaymentLauncher {

    void launch();

    public static final PaymentLauncher FAILING = new FailingPaymentLauncher();
}
