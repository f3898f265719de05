/*
 * Callback for bind results, with a shared do-nothing instance for callers that have none.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface BindCallback extends LDActionDelegate {

	void onUnbind();

	void onBindFail(String message);

	void onBindSuccess(String username, String nickname);

	BindCallback EMPTY = new NoOpBindCallback();
}
