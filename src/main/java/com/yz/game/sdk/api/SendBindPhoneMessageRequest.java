/*
 * Asks the server to send a bind code to a phone, posting account as uuid and token as ssid, and
 * relays start, success and failure to a listener. It uses the same endpoint and parameters as
 * SendCodeRequest but reports through its own listener and announces the start. The listener must
 * be set before the action starts.
 */
package com.yz.game.sdk.api;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.action.AccountAction;
import com.yz.game.sdk.net.AccountRequestTask;

import org.json.JSONObject;

/**
 * Sends a code to the phone that the account is to bind.
 */
public final class SendBindPhoneMessageRequest extends AccountAction {

	private SendBindPhoneMessageListener listener;

	private SendBindPhoneMessageRequest(String account, String token, String phone) {
		super(AccountRequestTask.allocTask("/account/phone/code.do",
				"uuid", account, "ssid", token, "phone", phone));
	}

	public static SendBindPhoneMessageRequest create(String account, String token, String phone) {
		return new SendBindPhoneMessageRequest(account, token, phone);
	}

	public final LDAction setListener(SendBindPhoneMessageListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setListener((SendBindPhoneMessageListener) delegate);
	}

	@Override
	protected final void onStart() {
		listener.onStartSendBindPhoneMessage();
	}

	@Override
	protected final void onSuccess(JSONObject json) {
		listener.onSuccessSendBindPhoneMessage();
	}

	@Override
	protected final void onFailure(String msg) {
		listener.onFailSendBindPhoneMessage(msg);
	}
}
