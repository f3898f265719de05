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
			// Only code 1 creates an order; any other code goes to onFail.
			if (code == 1) {

				String orderID = jsonObj.getString("orderid");
				try {
					// JSONObject.get throws when "tn" is absent, which falls through to
					// onOrderCreated.
					Object tnObject = jsonObj.get("tn");
					if (tnObject != null) {
						String tn = tnObject.toString();
						action.delegate.onOrderCreatedWithTn(orderID, tn);
						return;
					}
				} catch (Exception e) {
					// "tn" is optional
				}
				action.delegate.onOrderCreated(orderID);
			} else {
				onFail();
			}

		} catch (Exception e) {
			e.printStackTrace();
			onFail();
		} finally {
			// Runs on every path, including the early return after onOrderCreatedWithTn.
			action.dispatchOnExecuteCompleteEvent();

		}

	}

	@Override
	public final void onFail() {
		action.delegate.onFailed();
		action.dispatchOnExecuteCompleteEvent();
	}

}
