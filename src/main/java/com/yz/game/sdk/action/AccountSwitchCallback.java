/*
 * Receives the uuid of the account switched to, or the failure message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface AccountSwitchCallback extends LDActionDelegate {

	void onSwitchSuccess(String uuid);

	void onSwitchFail(String msg);
}
