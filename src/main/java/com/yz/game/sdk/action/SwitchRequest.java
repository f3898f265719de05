/*
 * Logs in with a name and password to switch accounts. runCore posts both to the login endpoint
 * and gives the password, together with this action, to SwitchResponse. No start event is sent,
 * and the callback must be set before the reply arrives.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Switches to another account by logging in with it; the callback gets the uuid and password.
 */
public final class SwitchRequest extends LDNetworkAction {

	private final String name;
	private final String password;
	SwitchCallback callback;

	private SwitchRequest(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public static SwitchRequest create(String name, String password) {
		return new SwitchRequest(name, password);
	}

	public final LDAction setCallback(SwitchCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((SwitchCallback) delegate);
	}

	@Override
	protected final void runCore() {
		mRequestHandle = AccountRequestTask.allocTask("/account/login.do", "name", name, "pwd", password)
				.build(new SwitchResponse(this, password));
	}
}
