/*
 * Handles a logout reply. Once the reply parses and holds a code field, it saves the request's
 * name and password as an account and rebuilds the session from the request's own name and ssid,
 * not from reply data. It then tells the callback and signals completion.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.AccountFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class LogoutResponse extends JsonResponseHandle {

	private LogoutRequest owner;

	LogoutResponse(LogoutRequest owner) {
		this.owner = owner;
	}

	@Override
	protected final void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Only checked for presence; a missing code throws into the catch.
			jsonObject.getString("code");
			AccountManager.getInstance().addAccount(new Account(owner.name, owner.password, System.currentTimeMillis()));
			SessionManager.getInstance().setSession(AccountFactory.getInstance().createSession(owner.name, owner.ssid));
			owner.callback.onLogoutSuccess();
			owner.dispatchOnExecuteCompleteEvent();
		} catch (JSONException e) {
			e.printStackTrace();
			this.onFail();
		}
	}

	@Override
	protected final void onFailure(String failMsg) {
		owner.callback.onLogoutFail(failMsg);
		owner.dispatchOnExecuteCompleteEvent();
	}
}
