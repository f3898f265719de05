package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.model.CallbackEvent;
import co.jaldera.game.unity.plugin.util.EventDispatcher;

import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;

/**
 * Sends pay results to the game object gameObjectName, along with itemId and productName. PayFail
 * is sent when returning to the game only if no success came first. The success flag is never
 * reset.
 */
final class PaymentEventDelegate implements LDPaymentEventDelegate {
	PaymentEventDelegate(String gameObjectName, String itemId, String productName) {
		this.gameObjectName = gameObjectName;
		this.itemId = itemId;
		this.productName = productName;
		paySucceeded = false;
	}

	private final String gameObjectName;
	private final String itemId;
	private final String productName;
	private boolean paySucceeded;

	@Override
	public final void onBackToGame() {
		if (!paySucceeded) {
			EventDispatcher.sendEventWithData(gameObjectName, CallbackEvent.PayFail, itemId, productName);
		}
	}

	@Override
	public final void onPaySuccess(String orderno, float amount) {
		paySucceeded = true;
		EventDispatcher.sendEventWithData(gameObjectName, CallbackEvent.PaySuccess, itemId, productName);
	}
}
