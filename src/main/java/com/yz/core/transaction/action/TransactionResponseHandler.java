package com.yz.core.transaction.action;

import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import org.json.JSONObject;

/**
 * Turns the pay response into delegate callbacks and dispatches the complete event on the action.
 */
final class TransactionResponseHandler extends LDResponseHandle {
	private TransactionAction action;

	TransactionResponseHandler(TransactionAction action) {
		super();
		this.action = action;
	}

	@Override
	public final void onCallback(String string) {
		String jsonStr = LDJsonHelper.formatSpecialJson(string);
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			int code = LDJsonHelper.getCode(jsonStr);
			// Only code 1 creates an order; any other code fails through the delegate's onFailed.
			if (code == 1) {

				String orderID = jsonObj.getString("orderid");
				try {
					// JSONObject.get throws when "tn" is absent, and a JSON null "tn" is skipped;
					// both fall through to onOrderCreated.
					Object tnObject = jsonObj.get("tn");
					if (!JSONObject.NULL.equals(tnObject)) {
						String tn = tnObject.toString();
						action.delegate.onOrderCreatedWithTn(orderID, tn);
						return;
					}
				} catch (Exception e) {
					// "tn" is optional
				}
				action.delegate.onOrderCreated(orderID);
			} else {
				action.delegate.onFailed();
			}

		} catch (Exception e) {
			e.printStackTrace();
			action.delegate.onFailed();
		} finally {
			// The one complete event of every path, including the early return after
			// onOrderCreatedWithTn.
			action.dispatchOnExecuteCompleteEvent();

		}

	}

	@Override
	public final void onFail() {
		action.delegate.onFailed();
		action.dispatchOnExecuteCompleteEvent();
	}

}
