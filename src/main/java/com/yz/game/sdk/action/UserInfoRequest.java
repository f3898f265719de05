/*
 * Loads an account's profile. runCore announces the start to the delegate, posts uuid and the
 * token (sent as ssid), and leaves the reply to UserInfoResponse. The delegate defaults to
 * UserInfoDelegate.EMPTY, and a null passed to setCallback falls back to it, so runCore never
 * calls a null delegate.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Loads the profile of the logged-in account.
 */
public final class UserInfoRequest extends LDNetworkAction {

	private final String uuid;
	private final String token;
	UserInfoDelegate callback = UserInfoDelegate.EMPTY;

	private UserInfoRequest(String uuid, String token) {
		this.uuid = uuid;
		this.token = token;
	}

	public static UserInfoRequest create(String uuid, String token) {
		return new UserInfoRequest(uuid, token);
	}

	public final LDAction setCallback(UserInfoDelegate callback) {
		this.callback = callback == null ? UserInfoDelegate.EMPTY : callback;
		return this;
	}

	public final LDAction withDelegate(UserInfoDelegate callback) {
		return setCallback(callback);
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((UserInfoDelegate) delegate);
	}

	@Override
	protected final void runCore() {
		callback.onStartLoadUserInfo();
		mRequestHandle = AccountRequestTask.allocTask("/account/userinfo.do", "uuid", uuid, "ssid", token)
				.build(new UserInfoResponse(this));
	}
}
