/*
 * A CheckListener whose callbacks all do nothing, so RequestBuilder can call its listener without
 * null checks.
 */
package com.yz.game.sdk.pay.order;

import com.yz.game.sdk.pay.config.AlipayOrderParams;

final class EmptyPayCallback implements CheckListener {
	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(AlipayOrderParams params) {
	}

	@Override
	public final void onFailure() {
	}
}
