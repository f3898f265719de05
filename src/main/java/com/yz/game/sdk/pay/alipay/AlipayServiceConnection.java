/*
 * Connects the bind callbacks to the shared AlipayServiceClient. On connect it stores the IAlixPay
 * proxy and wakes one thread waiting on client.lock; on disconnect it clears the proxy.
 */
package com.yz.game.sdk.pay.alipay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/**
 * 连接支付宝安全支付服务，连上后唤醒等待服务的 PayTask
 */
final class AlipayServiceConnection implements ServiceConnection {

	private final AlipayServiceClient client;

	AlipayServiceConnection(AlipayServiceClient client) {
		this.client = client;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The field is set and notify is called inside the same lock, so a thread waiting on
		// client.lock already sees payService set when it wakes.
		synchronized (client.lock) {
			client.payService = IAlixPay.Stub.asInterface(service);
			client.lock.notify();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		client.payService = null;
	}
}
