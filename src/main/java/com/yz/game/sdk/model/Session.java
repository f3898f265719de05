/*
 * An immutable uuid and ssid pair, set once by the package-private constructor. Every getter is a
 * final alias of one of these two fields, so subclasses cannot make the names return different
 * values.
 */
package com.yz.game.sdk.model;

/**
 * The logged-in user's session: the account's uuid and the session id (ssid) the server gave it.
 * Callers read the two values under several names; AccountFactory makes sessions.
 */
public class Session {

	private final String uuid;
	private final String ssid;

	Session(String uuid, String ssid) {
		this.uuid = uuid;
		this.ssid = ssid;
	}

	/**
	 * The factory that makes sessions.
	 */
	public static AccountFactory getInstance() {
		// Returns the shared AccountFactory.FACTORY, whose own uuid and ssid are null. Call
		// createSession on it to get a real session.
		return AccountFactory.FACTORY;
	}

	public final String getUuid() {
		return uuid;
	}

	public final String getAccountId() {
		return uuid;
	}

	public final String getAccount() {
		return uuid;
	}

	public final String getAccountName() {
		return uuid;
	}

	public final String getSsid() {
		return ssid;
	}

	public final String getToken() {
		return ssid;
	}

	public final String getAccountToken() {
		return ssid;
	}

	public final String getSessionKey() {
		return ssid;
	}
}
