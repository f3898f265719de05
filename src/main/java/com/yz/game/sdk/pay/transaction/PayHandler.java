/*
 * Receives PayTask's message on the main looper. For code 1 it asks the server about the order
 * through ResultChecker, with an AlipayResultCallback for the answer. Other codes are ignored.
 */
package com.yz.game.sdk.pay.transaction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yz.game.sdk.pay.order.ResultChecker;

final class PayHandler extends Handler {

    AlipayPayment payment;
    private final String orderId;

    PayHandler(AlipayPayment payment, Looper mainLooper, String orderId) {
        super(mainLooper);
        this.payment = payment;
        this.orderId = orderId;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        String result = (String) message.obj;
        switch (message.what) {

            case 1:
                // 到时会通知其他处理,获取用户充值结果：由支付服务器按订单号确认
                ResultChecker.create(orderId).setCallback(new AlipayResultCallback(this, orderId)).execute();
                break;
        }
    }
}
