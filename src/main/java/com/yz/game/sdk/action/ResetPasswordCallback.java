/*
 * Reports a password reset starting, succeeding, or failing with a message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface ResetPasswordCallback extends LDActionDelegate {

	void onStartResetPassword();

	void onSuccessResetPassword();

	void onFailResetPassword(String msg);
}
