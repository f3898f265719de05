/*
 * Asks the pay server to send a fast-pay code for the card with the given last digits and amount,
 * and relays start, success and failure to a listener. The listener must be set before the action
 * starts.
 */
package com.yz.game.sdk.api;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.action.AccountAction;
import com.yz.game.sdk.net.AccountRequestTask;

import org.json.JSONObject;

/**
 * Has the pay server send the fast-pay code for a bound card to the card's phone.
 */
public final class SendPayMessageRequest extends AccountAction {

	private SendPayMessageListener listener;

	private SendPayMessageRequest(String account, String lastNo, float amount) {
		// The amount is sent as String.valueOf(float), so 10 becomes "10.0" and 0.1f becomes
		// "0.1".
		super(AccountRequestTask.allocTask("/pay/fastpay/code.do",
				"uuid", account, "lastno", lastNo, "amount", String.valueOf(amount)));
	}

	public static SendPayMessageRequest create(String account, String lastNo, float amount) {
		return new SendPayMessageRequest(account, lastNo, amount);
	}

	public final LDAction setListener(SendPayMessageListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setListener((SendPayMessageListener) delegate);
	}

	@Override
	protected final void onStart() {
		listener.onStartSendPayMessage();
	}

	@Override
	protected final void onSuccess(JSONObject json) {
		listener.onSuccessSendPayMessage();
	}

	@Override
	protected final void onFailure(String msg) {
		listener.onFailSendPayMessage(msg);
	}
}
