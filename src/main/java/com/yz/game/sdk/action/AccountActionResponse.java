/*
 * Connects the JSON response handle to the owning action's hooks.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.action.response.JsonResponseHandle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an AccountAction's reply to the action, then completes it.
 */
final class AccountActionResponse extends JsonResponseHandle {

	private final AccountAction owner;

	AccountActionResponse(AccountAction owner) {
		this.owner = owner;
	}

	@Override
	protected final void onSuccess(String json) {
		try {
			owner.onSuccess(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
			// The return skips the completion dispatch below; after a JSON error, completion is
			// left to the onFail path.
			this.onFail();
			return;
		}
		// Reached only when onSuccess returned without throwing.
		owner.dispatchOnExecuteCompleteEvent();
	}

	@Override
	protected final void onFailure(String failMsg) {
		owner.onFailure(failMsg);
		owner.dispatchOnExecuteCompleteEvent();
	}
}
