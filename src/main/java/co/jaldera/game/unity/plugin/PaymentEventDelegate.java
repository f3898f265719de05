package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.model.CallbackEvent;
import co.jaldera.game.unity.plugin.util.EventDispatcher;

import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;

/**
 * Sends pay results to the game object named by userId, along with itemId and cpOrderno. PayFail
 * is sent when returning to the game only if no success came first. The success flag is never
 * reset.
 */
final class PaymentEventDelegate implements LDPaymentEventDelegate {
	PaymentEventDelegate(String userId, String itemId, String cpOrderno) {
		this.userId = userId;
		this.itemId = itemId;
		this.cpOrderno = cpOrderno;
		paySucceeded = false;
	}

	private final String userId;
	private final String itemId;
	private final String cpOrderno;
	private boolean paySucceeded;

	@Override
	public final void onBackToGame() {
		if (!paySucceeded) {
			EventDispatcher.sendEventWithData(userId, CallbackEvent.PayFail, itemId, cpOrderno);
		}
	}

	@Override
	public final void onPaySuccess(String orderno, float amount) {
		paySucceeded = true;
		EventDispatcher.sendEventWithData(userId, CallbackEvent.PaySuccess, itemId, cpOrderno);
	}
}
