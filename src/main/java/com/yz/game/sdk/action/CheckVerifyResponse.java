/*
 * Ignores the reply body. Success reports an empty string to the owner's handler, failure passes
 * on the message, and both then complete the owner.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.action.response.JsonResponseHandle;

/**
 * Reports the reply to a NetworkRequestAction (a visitor's phone binding) to its handler.
 */
final class CheckVerifyResponse extends JsonResponseHandle {

	private final NetworkRequestAction owner;

	CheckVerifyResponse(NetworkRequestAction owner) {
		this.owner = owner;
	}

	@Override
	protected final void onSuccess(String json) {
		owner.handler.onSuccess("");
		owner.dispatchOnExecuteCompleteEvent();
	}

	@Override
	protected final void onFailure(String failMsg) {
		owner.handler.onFail(failMsg);
		owner.dispatchOnExecuteCompleteEvent();
	}
}
