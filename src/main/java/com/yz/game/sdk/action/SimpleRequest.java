/*
 * Base class for requests that report a single string. Subclasses choose the task and the reply
 * field, and this class relays start, success and failure to a RequestCallback. The callback
 * starts as EMPTY, and any null passed in is replaced by EMPTY, so events never go to null.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.net.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AccountAction that reports to a RequestCallback, with the reply's field resultKey as its
 * result ("" when it has none).
 */
public abstract class SimpleRequest extends AccountAction {

	private final String resultKey;
	RequestCallback callback = RequestCallback.EMPTY;

	SimpleRequest(BaseRequestTask task, String resultKey) {
		super(task);
		this.resultKey = resultKey;
	}

	public final LDAction setCallback(RequestCallback callback) {
		this.callback = callback == null ? RequestCallback.EMPTY : callback;
		return this;
	}

	public final LDAction withDelegate(RequestCallback callback) {
		return setCallback(callback);
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((RequestCallback) delegate);
	}

	@Override
	protected final void onStart() {
		callback.onStart();
	}

	@Override
	protected final void onSuccess(JSONObject json) throws JSONException {
		// A null resultKey reports "". Otherwise a missing field makes getString throw
		// JSONException, which onSuccess passes on.
		callback.onSuccess(resultKey == null ? "" : json.getString(resultKey));
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onFail(msg);
	}
}
