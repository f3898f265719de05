/*
 * Start, then success or failure, each with a message; the success message is URL-decoded first.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface ModifyPasswordCallback extends LDActionDelegate {

	void onStartModifyPassword();

	void onSuccessModifyPassword(String msg);

	void onFailModifyPassword(String msg);
}
