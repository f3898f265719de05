/*
 * Sends the uuid with the old and new passwords. Only the uuid and the new password are kept,
 * because the success hook saves them through AccountManager before telling the callback.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.net.AccountRequestTask;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the account's password given the old one; the login history keeps the new one.
 */
public final class ModifyPasswordRequest extends AccountAction {

	private final String uuid;
	private final String newPassword;
	private ModifyPasswordCallback callback;

	private ModifyPasswordRequest(String uuid, String oldPassword, String newPassword) {
		// Fields are uuid, oldpwd and pwd, with pwd carrying the new password.
		super(AccountRequestTask.allocTask("/account/password/modify.do",
				"uuid", uuid, "oldpwd", oldPassword, "pwd", newPassword));
		this.uuid = uuid;
		this.newPassword = newPassword;
	}

	public static ModifyPasswordRequest create(String uuid, String oldPassword, String newPassword) {
		return new ModifyPasswordRequest(uuid, oldPassword, newPassword);
	}

	public final LDAction setCallback(ModifyPasswordCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((ModifyPasswordCallback) delegate);
	}

	@Override
	protected final void onStart() {
		callback.onStartModifyPassword();
	}

	@Override
	protected final void onSuccess(JSONObject json) throws JSONException {
		// Saved before the callback runs, so the callback already sees the new password stored; a
		// failure reply saves nothing.
		AccountManager.getInstance().saveCredentials(uuid, newPassword);
		// optString gives an empty string when msg is missing, so a reply without it still
		// succeeds. Decoding turns, for example, a+b or a%20b into "a b".
		callback.onSuccessModifyPassword(URLDecoder.decode(json.optString("msg")));
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onFailModifyPassword(msg);
	}
}
