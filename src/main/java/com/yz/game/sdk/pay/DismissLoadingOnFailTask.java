/*
 * Runnable posted on a failed payment; it hides the callback activity's loading view, as the
 * cancel task does.
 */
package com.yz.game.sdk.pay;

final class DismissLoadingOnFailTask implements Runnable {
    private ActivityPaymentCallback callback;

    DismissLoadingOnFailTask(ActivityPaymentCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.dismissLoadingGroup();
    }

}
