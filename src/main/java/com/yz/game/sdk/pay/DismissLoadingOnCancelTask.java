/*
 * Runnable posted on a cancelled payment; it hides the callback activity's loading view.
 */
package com.yz.game.sdk.pay;

final class DismissLoadingOnCancelTask implements Runnable {
    private ActivityPaymentCallback callback;

    DismissLoadingOnCancelTask(ActivityPaymentCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.dismissLoadingGroup();
    }

}
