/*
 * Worker-thread half of AlipayServiceClient.pay. It blocks until the client's payService is
 * available, then makes the blocking Pay call with the order string. The outcome goes to the
 * caller's Handler as a Message with code what. A returned result and any exception each end in
 * one message; an exception is sent as its toString text.
 */
package com.yz.game.sdk.pay.alipay;

import android.os.Handler;
import android.os.Message;

import co.jaldera.foundation.utils.extend.LDContextHelper;

final class PayTask implements Runnable {

    /**
     * 充值请求信息
     */
    private final String orderInfo;
    /**
     * 通知主线程数据
     */
    private final int what;

    /**
     * 通知主线程UI
     */
    private final Handler handler;

    private AlipayServiceClient client;

    PayTask(AlipayServiceClient client, String info, int what, Handler callback) {
        this.client = client;
        orderInfo = info;
        this.what = what;
        handler = callback;
    }

    @Override
    public final void run() {

        String result;
        try {
            // Waits only when the service is not yet set at this check; a service set before the
            // check is used directly.
            synchronized (client.lock) {
                if (client.payService == null) {
                    client.lock.wait();
                }
            }

            client.payService.registerCallback(client.callback);
            result = client.payService.Pay(orderInfo);
            // Cleared before unbinding, so the client accepts a new pay once the service call has
            // returned.
            client.paying = false;
            client.payService.unregisterCallback(client.callback);
            LDContextHelper.getContext().unbindService(client.connection);

            Message msg = new Message();
            msg.what = what;
            msg.obj = result;
            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = what;
            msg.obj = e.toString();
            handler.sendMessage(msg);
        }
    }
}
