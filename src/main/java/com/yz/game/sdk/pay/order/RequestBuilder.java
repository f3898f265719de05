/*
 * Network action that fetches Alipay order parameters: runCore calls onStart and sends a
 * ConfRequest, and DataResponseHandler then delivers onSuccess or onFailure through callback.
 */
package com.yz.game.sdk.pay.order;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.pay.request.ConfRequest;

/**
 * 支付宝——生成请求数据
 * 
 */
public final class RequestBuilder extends LDNetworkAction {

	CheckListener callback = CheckListener.DEFAULT;

	private RequestBuilder() {
		super();
	}

	public static RequestBuilder create() {
		return new RequestBuilder();
	}

	public final LDAction setCallback(CheckListener callback) {
		// Null falls back to DEFAULT, so callback is never null when runCore or the response
		// handler uses it.
		if (callback == null) {
			this.callback = CheckListener.DEFAULT;
		} else {
			this.callback = callback;
		}

		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		// The delegate must be a CheckListener; any other non-null type throws ClassCastException.
		return this.setCallback((CheckListener) delegate);
	}

	@Override
	protected final void runCore() {
		this.callback.onStart();

		ConfRequest.create().build(new DataResponseHandler(this));

	}
}
