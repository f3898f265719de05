/*
 * Handles a switch reply for a request whose password is passed in separately. The reply's uuid
 * becomes the session name and, with that password, a saved account entry, and the callback then
 * gets both. Parse failures reach onFailure through onFail.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.AccountFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class SwitchResponse extends JsonResponseHandle {

	private SwitchRequest owner;
	/**
	 * Saved with the new account and handed to onSwitchSuccess.
	 */
	private final String password;

	SwitchResponse(SwitchRequest owner, String password) {
		this.owner = owner;
		this.password = password;
	}

	@Override
	protected final void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The uuid field is used as the account name.
			String name = jsonObject.getString("uuid");
			String ssid = jsonObject.getString("ssid");
			SessionManager.getInstance().setSession(AccountFactory.getInstance().createSession(name, ssid));
			AccountManager.getInstance().addAccount(new Account(name, password, System.currentTimeMillis()));
			owner.callback.onSwitchSuccess(name, password);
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
