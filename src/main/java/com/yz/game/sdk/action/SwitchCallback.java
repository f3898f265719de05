/*
 * Reports an account switch: the uuid and password on success, or a failure message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface SwitchCallback extends LDActionDelegate {

	void onSwitchSuccess(String uuid, String password);

	void onSwitchFail(String msg);
}
