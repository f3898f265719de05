/*
 * A main-looper Handler tied to one order id. A message with what == 1 carries a result string,
 * which goes to ResultChecker together with a callback that holds this handler and the order id.
 */
package com.yz.game.sdk.pay.transaction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yz.game.sdk.pay.order.ResultChecker;

final class TaskMessageHandler extends Handler {

    UnionPayTask owner;
    private final String orderId;

    TaskMessageHandler(final UnionPayTask owner, final Looper mainLooper, final String orderId) {
        super(mainLooper);
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // The cast runs before the switch, so a message whose obj is neither null nor a String
        // throws ClassCastException, whatever its what.
        final String result = (String) msg.obj;
        switch (msg.what) {
            case 1: {
                ResultChecker.create(result).setCallback(new UnionPayResultCallback(this, orderId)).execute();
                break;
            }
        }
    }
}
