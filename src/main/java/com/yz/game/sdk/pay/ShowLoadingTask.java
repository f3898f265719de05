/*
 * Runnable posted when a payment starts. It shows the activity's loading view with the querying
 * text, which it resolves by resource name through LDContextHelper and the activity.
 */
package com.yz.game.sdk.pay;

import co.jaldera.foundation.utils.extend.LDContextHelper;

final class ShowLoadingTask implements Runnable {
    private ActivityPaymentCallback callback;

    ShowLoadingTask(ActivityPaymentCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.showLoadingGroup(callback.activity.getString(LDContextHelper.getString("label_pay_result_querying")));
    }

}
