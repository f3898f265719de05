/*
 * Requests a new account with no parameters and passes the server's uuid and pwd fields to a
 * RegisterListener. The listener must be set before the action starts, because every hook calls it
 * without a check.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.net.AccountRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fast registration: the server makes an account and gives its uuid and password.
 */
public final class RegisterRequest extends AccountAction {

	private RegisterListener callback;

	private RegisterRequest() {
		super(AccountRequestTask.allocTask("/account/register.do"));
	}

	public static RegisterRequest create() {
		return new RegisterRequest();
	}

	public final LDAction setCallback(RegisterListener callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((RegisterListener) delegate);
	}

	@Override
	protected final void onStart() {
		callback.onStartRegister();
	}

	@Override
	protected final void onSuccess(JSONObject json) throws JSONException {
		// getString throws JSONException when uuid or pwd is missing, and then the listener gets
		// no success call from here.
		callback.onSuccessRegister(json.getString("uuid"), json.getString("pwd"));
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onFailRegister(msg);
	}
}
