/*
 * Handles session verification results: on success it replaces the stored session with one built
 * from the returned uuid and session key, and on start or failure it leaves everything unchanged.
 */
package com.yz.game.sdk.service;

import com.yz.game.sdk.action.SessionAuthCallback;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.Session;

final class SessionAuthListener implements SessionAuthCallback {
	private SessionAuthService service;

	SessionAuthListener(SessionAuthService service) {
	}

	public final void onAuthStart() {
		// do nothing...
	}

	public final void onAuthSuccess(String uuid, String sessionKey) {
		SessionManager.getInstance().setSession(
				Session.getInstance().createSession(uuid, sessionKey));
	}

	public final void onAuthFail() {
		
	}
}
