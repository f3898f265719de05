/*
 * Subclasses supply the request task at construction and fill in three hooks. runCore is final, so
 * every such action calls onStart before the request is built and sent.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the vendor's servers whose reply is a JSON envelope: runCore reports the start,
 * sends the task, and the reply comes back through onSuccess or onFailure.
 */
public abstract class AccountAction extends LDNetworkAction {

	private final BaseRequestTask task;

	protected AccountAction(BaseRequestTask task) {
		this.task = task;
	}

	protected abstract void onStart();

	/** A missing field throws, and the request fails with the unknown-error message. */
	protected abstract void onSuccess(JSONObject json) throws JSONException;

	protected abstract void onFailure(String msg);

	@Override
	protected final void runCore() {
		onStart();
		// The built handle is kept in the inherited mRequestHandle field.
		mRequestHandle = task.build(new AccountActionResponse(this));
	}
}
