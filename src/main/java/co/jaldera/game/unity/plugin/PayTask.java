package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;

final class PayTask implements Runnable {
	
	private final String amount;
	private final String gameObjectName;
	private final String orderId;
	private final String productName;
	
	PayTask(String amount, String gameObjectName, String orderId, String productName) {
		this.amount = amount;
		this.gameObjectName = gameObjectName;
		this.orderId = orderId;
		this.productName = productName;
	}

	public final void run() {
		// A non-numeric amount throws NumberFormatException here, before any payment starts.
		float amountNumber = Float.parseFloat(amount);
		// orderId reaches only the delegate; the platform pay call gets amount and productName.
		LDPaymentEventDelegate delegate = CallbackCenter.generatePaymentEventDelegate(gameObjectName, orderId, productName);
		PlatformSdkProxy sdk = PlatformSdkProxy.getInstance();
		sdk.pay(CallbackCenter.getActivity(), amountNumber, productName, delegate);
	}

}
