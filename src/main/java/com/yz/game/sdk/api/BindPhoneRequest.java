/*
 * Binds a phone by running a CheckVerifyTask built from the account, token, phone and code, and
 * relays start, success and failure to a BindPhoneListener. The reply's content is never read. The
 * listener has no default, so it must be set before the action starts.
 */
package com.yz.game.sdk.api;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.action.AccountAction;
import com.yz.game.sdk.net.CheckVerifyTask;

import org.json.JSONObject;

/**
 * Binds a phone to the account with the code sent to it.
 */
public final class BindPhoneRequest extends AccountAction {

	private BindPhoneListener listener;

	private BindPhoneRequest(String account, String token, String phone, String code) {
		super(CheckVerifyTask.allocTask(account, token, phone, code));
	}

	public static BindPhoneRequest create(String account, String token, String phone, String code) {
		return new BindPhoneRequest(account, token, phone, code);
	}

	public final LDAction setListener(BindPhoneListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setListener((BindPhoneListener) delegate);
	}

	@Override
	protected final void onStart() {
		listener.onStartBindPhone();
	}

	@Override
	protected final void onSuccess(JSONObject json) {
		listener.onSuccessBindPhone();
	}

	@Override
	protected final void onFailure(String msg) {
		listener.onFailBindPhone(msg);
	}
}
