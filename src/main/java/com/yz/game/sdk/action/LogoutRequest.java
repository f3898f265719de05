/*
 * Sends the account name as the uuid field together with the ssid. The password is not sent but is
 * kept for the response handler.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Ends the session ssid of the account name on the server; LogoutResponse then keeps the account
 * with its password.
 */
public final class LogoutRequest extends LDNetworkAction {

	final String name;
	final String password;
	final String ssid;
	/**
	 * Has no default; whatever setCallback or setDelegate stored, null included, is what the
	 * response sees.
	 */
	LogoutCallback callback;

	private LogoutRequest(String name, String password, String ssid) {
		this.name = name;
		this.password = password;
		this.ssid = ssid;
	}

	public static LogoutRequest create(String name, String password, String ssid) {
		return new LogoutRequest(name, password, ssid);
	}

	public final LDAction setCallback(LogoutCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((LogoutCallback) delegate);
	}

	@Override
	protected final void runCore() {
		// The name goes out under uuid, so callers must pass the account's uuid here rather than a
		// display name.
		mRequestHandle = AccountRequestTask.allocTask("/account/logout.do", "uuid", name, "ssid", ssid)
				.build(new LogoutResponse(this));
	}
}
