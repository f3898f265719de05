/*
 * Handles the server reply to an account switch. When the reply parses, it stores a new session,
 * saves the account with the request's password and the current time, tells the request's callback
 * and fires the completion event. Parse errors go through onFail, which reaches onFailure with a
 * generic message.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.AccountFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountSwitchResponse extends JsonResponseHandle {

	private AccountSwitchRequest owner;

	AccountSwitchResponse(AccountSwitchRequest owner) {
		this.owner = owner;
	}

	@Override
	protected final void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The value is unused; reading it makes a reply with no code field throw and take the
			// failure path.
			jsonObject.getString("code");
			String uuid = jsonObject.getString("uuid");
			String ssid = jsonObject.getString("ssid");
			SessionManager.getInstance().setSession(AccountFactory.getInstance().createSession(uuid, ssid));
			AccountManager.getInstance().addAccount(new Account(uuid, owner.password, System.currentTimeMillis()));
			owner.callback.onSwitchSuccess(uuid);
			owner.dispatchOnExecuteCompleteEvent();
		} catch (JSONException e) {
			e.printStackTrace();
			this.onFail();
		}
	}

	@Override
	protected final void onFailure(String failMsg) {
		owner.callback.onSwitchFail(failMsg);
		owner.dispatchOnExecuteCompleteEvent();
	}
}
