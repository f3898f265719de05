/*
 * Asks about one order's payment state and maps the reply's status field onto the three outcomes
 * of PayResultCallback. The order id is fixed in the task made at construction. The callback must
 * be set first, since none of the hooks checks it for null.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.net.AccountRequestTask;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the pay server how an order stands: status 2 paid, 0 still being handled, anything else
 * failed with the reply's message.
 */
public final class PayResultRequest extends AccountAction {

	private PayResultCallback callback;

	private PayResultRequest(String orderId) {
		super(AccountRequestTask.allocTask("/pay/result.do", "orderid", orderId));
	}

	public static PayResultRequest create(String orderId) {
		return new PayResultRequest(orderId);
	}

	public final LDAction setCallback(PayResultCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((PayResultCallback) delegate);
	}

	@Override
	protected final void onStart() {
		callback.onStartLoadPayResult();
	}

	@Override
	protected final void onSuccess(JSONObject json) throws JSONException {
		// getInt throws JSONException when status is missing or not a number, and onSuccess passes
		// that exception on.
		int status = json.getInt("status");
		if (status == 2) {
			callback.onSuccessLoadPayResult();
		} else if (status == 0) {
			callback.onHandlingPayResult();
		} else {
			// optString yields "" when msg is absent. The message is URL-decoded, so "a%20b"
			// becomes "a b".
			callback.onFailLoadPayResult(URLDecoder.decode(json.optString("msg")));
		}
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onFailLoadPayResult(msg);
	}
}
