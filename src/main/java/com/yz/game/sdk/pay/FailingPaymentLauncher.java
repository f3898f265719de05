/*
 * Launcher that starts nothing and at once reports failure to the listener stored in
 * GlobalObjectHolder.
 */
package com.yz.game.sdk.pay;

final class FailingPaymentLauncher implements PaymentLauncher {

    @Override
    public final void launch() {
        GlobalObjectHolder.getInternalPaymentCallbackListener().onDealFail();
    }
}
