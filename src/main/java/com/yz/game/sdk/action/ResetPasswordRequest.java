/*
 * Sends the uuid and the new password to the reset endpoint and keeps both fields so that a
 * success can store them. The callback must be set before the action starts.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.net.AccountRequestTask;

import org.json.JSONObject;

/**
 * Sets a new password after the account's answer or phone code was verified; the login history
 * keeps the new one.
 */
public final class ResetPasswordRequest extends AccountAction {

	private final String uuid;
	private final String newPassword;
	private ResetPasswordCallback callback;

	private ResetPasswordRequest(String uuid, String newPassword) {
		super(AccountRequestTask.allocTask("/account/password/reset.do", "uuid", uuid, "pwd", newPassword));
		this.uuid = uuid;
		this.newPassword = newPassword;
	}

	public static ResetPasswordRequest create(String uuid, String newPassword) {
		return new ResetPasswordRequest(uuid, newPassword);
	}

	public final LDAction setCallback(ResetPasswordCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((ResetPasswordCallback) delegate);
	}

	@Override
	protected final void onStart() {
		callback.onStartResetPassword();
	}

	@Override
	protected final void onSuccess(JSONObject json) {
		// Credentials are saved before the callback hears of success, so its handler already finds
		// the new password stored. A failed reply never reaches this line.
		AccountManager.getInstance().saveCredentials(uuid, newPassword);
		callback.onSuccessResetPassword();
	}

	@Override
	protected final void onFailure(String msg) {
		callback.onFailResetPassword(msg);
	}
}
