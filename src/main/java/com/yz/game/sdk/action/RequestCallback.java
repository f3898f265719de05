/*
 * Callbacks for requests whose result is one string. EMPTY is a shared instance that does nothing
 * and stands in for null, so holders never call a null callback.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * Callbacks of a request that yields at most one value (the empty string when it yields none).
 * EMPTY ignores every event.
 */
public interface RequestCallback extends LDActionDelegate {

	void onStart();

	void onSuccess(String result);

	void onFail(String msg);

	RequestCallback EMPTY = new RequestCallback() {
		public void onStart() {
		}

		public void onSuccess(String result) {
		}

		public void onFail(String msg) {
		}
	};
}
