/*
 * Reports a fast registration: started, then either the new account's uuid and password from the
 * server, or a failure message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Fast registration callbacks: the server makes the account and gives its uuid and password.
 */
public interface RegisterListener extends LDActionDelegate {

	void onStartRegister();

	void onSuccessRegister(String uuid, String password);

	void onFailRegister(String msg);
}
