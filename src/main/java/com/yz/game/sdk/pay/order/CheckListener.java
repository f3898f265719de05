/*
 * Callbacks for fetching Alipay order parameters; DEFAULT is a no-op listener used when none is
 * supplied.
 */
package com.yz.game.sdk.pay.order;

import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.pay.config.AlipayOrderParams;

public interface CheckListener extends LDActionDelegate {
	CheckListener DEFAULT = new EmptyPayCallback();

	void onStart();

	void onSuccess(AlipayOrderParams params);

	void onFailure();
}
