/*
 * A Session subclass whose one shared FACTORY instance holds a null uuid and ssid. It exists to
 * call createSession, which builds a new session on every call.
 */
package com.yz.game.sdk.model;

/**
 * A session as the account side makes and holds it; getInstance gives the factory.
 */
public final class AccountFactory extends Session {

	static final AccountFactory FACTORY = new AccountFactory(null, null);

	private AccountFactory(String uuid, String ssid) {
		super(uuid, ssid);
	}

	public AccountFactory createSession(String uuid, String ssid) {
		return new AccountFactory(uuid, ssid);
	}
}
