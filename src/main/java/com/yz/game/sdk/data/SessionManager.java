/*
 * Keeps the current AccountFactory session in an eager singleton. setSession replaces it, and all
 * four getters return the same reference.
 */
package com.yz.game.sdk.data;

import com.yz.game.sdk.model.AccountFactory;

/**
 * Holds the logged-in user's session in memory; callers read it under several names. Null until a
 * login.
 */
public final class SessionManager {

	private static final SessionManager instance = new SessionManager();

	/**
	 * Volatile, so a session set on one thread is seen by reads on any other without locking.
	 * Calling setSession(null) puts it back to its initial null state.
	 */
	private volatile AccountFactory session;

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return instance;
	}

	public void setSession(AccountFactory session) {
		this.session = session;
	}

	public AccountFactory getSession() {
		return session;
	}

	public AccountFactory getCurrentUser() {
		return session;
	}

	public AccountFactory getCurrentAccount() {
		return session;
	}

	public AccountFactory getCurrent() {
		return session;
	}
}
