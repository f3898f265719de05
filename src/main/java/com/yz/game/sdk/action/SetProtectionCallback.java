/*
 * Reports setting the protection question: started, succeeded, or failed with a message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface SetProtectionCallback extends LDActionDelegate {

	void onStartSetProtection();

	void onSuccessSetProtection();

	void onFailSetProtection(String msg);
}
