/*
 * Sends the same login request as AccountLoginRequest but reports through AccountSwitchCallback
 * and sends no start event.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Switches to another account by logging in with it.
 */
public final class AccountSwitchRequest extends LDNetworkAction {

	private final String name;
	final String password;
	/**
	 * Has no default, unlike the login request's EMPTY; a null argument is stored as it is.
	 */
	AccountSwitchCallback callback;

	private AccountSwitchRequest(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public static AccountSwitchRequest create(String name, String password) {
		return new AccountSwitchRequest(name, password);
	}

	public final LDAction setCallback(AccountSwitchCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		// A delegate of another type throws ClassCastException here.
		return setCallback((AccountSwitchCallback) delegate);
	}

	@Override
	protected final void runCore() {
		// Same endpoint and fields as a login; only the response handler differs.
		mRequestHandle = AccountRequestTask.allocTask("/account/login.do", "name", name, "pwd", password)
				.build(new AccountSwitchResponse(this));
	}
}
