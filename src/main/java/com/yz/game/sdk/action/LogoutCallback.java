/*
 * The logout outcome: success with no data, or failure with a message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface LogoutCallback extends LDActionDelegate {

	void onLogoutSuccess();

	void onLogoutFail(String msg);
}
