/*
 * Checks an account's session. runCore announces the start, reads the current session's ssid from
 * SessionManager, sends it with the uuid, and leaves the reply to SessionVerifyResponse. The ssid
 * is read when the action runs, not when it is created, so a session that changed in between is
 * the one checked.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.Session;
import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Checks the current session of an account; the server answers with a new session key, or with
 * code -98 when the session has expired.
 */
public final class SessionVerifyRequest extends LDNetworkAction {

	private final String uuid;
	SessionAuthCallback callback;

	private SessionVerifyRequest(String uuid) {
		this.uuid = uuid;
	}

	public static SessionVerifyRequest create(String uuid) {
		return new SessionVerifyRequest(uuid);
	}

	public final LDAction withListener(SessionAuthCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return withListener((SessionAuthCallback) delegate);
	}

	@Override
	protected final void runCore() {
		callback.onAuthStart();
		Session session = SessionManager.getInstance().getSession();
		// With no session, the ssid sent is an empty string rather than null.
		String ssid = session == null ? "" : session.getSsid();
		mRequestHandle = AccountRequestTask.allocTask("/account/session/verify.do", "uuid", uuid, "ssid", ssid)
				.build(new SessionVerifyResponse(this));
	}
}
