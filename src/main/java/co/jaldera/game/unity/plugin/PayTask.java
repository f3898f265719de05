/*
 * Runnable that starts a platform payment from CallbackCenter's activity for one product, with a
 * CallbackCenter delegate that reports the result to the Unity object.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;

final class PayTask implements Runnable {
	
	private final String amount;
	private final String gameObjectName;
	private final String productId;
	private final String productName;
	
	PayTask(String amount, String gameObjectName, String productId, String productName) {
		this.amount = amount;
		this.gameObjectName = gameObjectName;
		this.productId = productId;
		this.productName = productName;
	}

	public final void run() {
		// The amount arrives as text, so "6.00" parses to 6.0f; a non-numeric string throws
		// NumberFormatException before any pay call is made.
		float amountNumber = Float.parseFloat(amount);
		// productId reaches only the delegate; the platform pay call gets amount and productName.
		LDPaymentEventDelegate delegate = CallbackCenter.generatePaymentEventDelegate(gameObjectName, productId, productName);
		PlatformSdkProxy sdk = PlatformSdkProxy.getInstance();
		sdk.pay(CallbackCenter.getActivity(), amountNumber, productName, delegate);
	}

}
