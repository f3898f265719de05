/*
 * Reports a phone code request: accepted, delivered, or failed with an error text.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Callbacks of sending a code to a phone: accepted by the server, then delivered.
 */
public interface SendCodeListener extends LDActionDelegate {

	void onCodeAccepted();

	void onCodeFailed(String error);

	void onCodeDelivered();
}
