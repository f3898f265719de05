/*
 * runCore tells the callback that login started, then sends name and password. The response object
 * reads password and callback from the package-private fields.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Logs in with an account name (or uuid) and password; LoginResponse keeps the session and the
 * account. Callers create it under several names.
 */
public final class AccountLoginRequest extends LDNetworkAction {

	private final String name;
	final String password;
	/**
	 * Starts as EMPTY, so the action may run without a callback being set.
	 */
	LoginCallback callback = LoginCallback.EMPTY;

	private AccountLoginRequest(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public static AccountLoginRequest createLoginAction(String name, String password) {
		return new AccountLoginRequest(name, password);
	}

	public static AccountLoginRequest create(String name, String password) {
		return createLoginAction(name, password);
	}

	public static AccountLoginRequest login(String name, String password) {
		return createLoginAction(name, password);
	}

	public final LDAction setCallback(LoginCallback callback) {
		// null becomes EMPTY, so callback is never null.
		this.callback = callback == null ? LoginCallback.EMPTY : callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		// A delegate that is not a LoginCallback throws ClassCastException here; null becomes
		// EMPTY.
		return setCallback((LoginCallback) delegate);
	}

	@Override
	protected final void runCore() {
		callback.onStartLogin();
		mRequestHandle = AccountRequestTask.allocTask("/account/login.do", "name", name, "pwd", password)
				.build(new LoginResponse(this));
	}
}
