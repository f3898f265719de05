/*
 * Start, success with the new uuid and ssid, or failure with a message; AccountLoginRequest
 * replaces a null callback with EMPTY.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Login callbacks. EMPTY ignores every event; a silent re-login runs with it.
 */
public interface LoginCallback extends LDActionDelegate {

	void onStartLogin();

	void onSuccessLogin(String uuid, String ssid);

	void onFailLogin(String msg);

	LoginCallback EMPTY = new LoginCallback() {
		public void onStartLogin() {
		}

		public void onSuccessLogin(String uuid, String ssid) {
		}

		public void onFailLogin(String msg) {
		}
	};
}
