/*
 * Requests a code for the phone that is to be bound, sending uuid, ssid and phone. onStart does
 * nothing. The listener must be set before a reply arrives, because success and failure call it
 * without a check.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.net.AccountRequestTask;

import org.json.JSONObject;

/**
 * Sends a code to a phone that the account is to bind; the server's acceptance means it was sent.
 */
public final class SendCodeRequest extends AccountAction {

	private SendCodeListener callback;

	private SendCodeRequest(String uuid, String ssid, String phone) {
		super(AccountRequestTask.allocTask("/account/phone/code.do", "uuid", uuid, "ssid", ssid, "phone", phone));
	}

	public static SendCodeRequest create(String uuid, String ssid, String phone) {
		return new SendCodeRequest(uuid, ssid, phone);
	}

	public final LDAction setCallback(SendCodeListener callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((SendCodeListener) delegate);
	}

	@Override
	protected final void onStart() {
	}

	@Override
	protected final void onSuccess(JSONObject json) {
		// Both calls come together on one successful reply, accepted before delivered. Nothing
		// here waits for the code to actually arrive.
		callback.onCodeAccepted();
		callback.onCodeDelivered();
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onCodeFailed(msg);
	}
}
