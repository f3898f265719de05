/*
 * Reports a session check starting, succeeding with the uuid and a fresh session key, or failing
 * with no message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Session check callbacks: on success the server gives the uuid and a new session key.
 */
public interface SessionAuthCallback extends LDActionDelegate {

	void onAuthStart();

	void onAuthSuccess(String uuid, String sessionKey);

	void onAuthFail();
}
