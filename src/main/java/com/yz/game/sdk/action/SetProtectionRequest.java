/*
 * Posts the uuid, question and answer to set the protection question, and forwards start, success
 * and failure to a SetProtectionCallback. Any successful reply counts, because its body is never
 * read. The callback has no default, so it must be set before the action starts.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.net.AccountRequestTask;

import org.json.JSONObject;

/**
 * Sets the account's protection question and its answer.
 */
public final class SetProtectionRequest extends AccountAction {

	private SetProtectionCallback callback;

	private SetProtectionRequest(String uuid, String question, String answer) {
		// The task is fixed at construction, so the question and answer cannot change once the
		// request exists.
		super(AccountRequestTask.allocTask("/account/protect/set.do",
				"uuid", uuid, "question", question, "answer", answer));
	}

	public static SetProtectionRequest create(String uuid, String question, String answer) {
		return new SetProtectionRequest(uuid, question, answer);
	}

	public final LDAction setCallback(SetProtectionCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((SetProtectionCallback) delegate);
	}

	@Override
	protected final void onStart() {
		callback.onStartSetProtection();
	}

	@Override
	protected final void onSuccess(JSONObject json) {
		callback.onSuccessSetProtection();
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onFailSetProtection(msg);
	}
}
