/*
 * Network action that asks the server for the state of one order. runCore calls onStart and builds
 * a CheckerRequest for orderNo, and OrderResponseHandler reports 0, 1 or 2 through callback.
 */
package com.yz.game.sdk.pay.order;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.pay.request.CheckerRequest;

/**
 * 支付宝——请求结果
 */
public final class ResultChecker extends LDNetworkAction {
	private static int pendingCount;

	/**
	 * 支付失败
	 */
	private static int STATE_FAILED = 1;
	/**
	 * 支付处理中
	 */
	private static int STATE_PROCESSING = 2;

	private final String orderNo;

	ResultListener callback = ResultListener.DEFAULT;

	private ResultChecker(String orderNo) {
		super();

		this.orderNo = orderNo;
	}

	public static ResultChecker create(String orderNo) {
		return new ResultChecker(orderNo);
	}

	public final LDAction setCallback(ResultListener callback) {
		// Null falls back to ResultListener.DEFAULT, so runCore and OrderResponseHandler can call
		// callback directly.
		if (callback == null) {
			this.callback = ResultListener.DEFAULT;
		} else {
			this.callback = callback;
		}

		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		// Any non-null delegate that is not a ResultListener throws ClassCastException.
		return setCallback((ResultListener) delegate);
	}

	@Override
	protected final void runCore() {
		this.callback.onStart();

		// The handle of the built request is kept in mRequestHandle.
		mRequestHandle = CheckerRequest.forOrder(orderNo).build(
				new OrderResponseHandler(this));
	}
}
