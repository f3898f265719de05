/*
 * A callback for an Alipay payment's start and its integer outcome. DEFAULT ignores both, for
 * callers that want no notice.
 */
package com.yz.game.sdk.pay.order;

import co.jaldera.foundation.action.LDActionDelegate;

/**
 * 支付宝支付结果：2 已支付，0 处理中，1 失败
 */
public interface ResultListener extends LDActionDelegate {
	ResultListener DEFAULT = new ResultListener() {
		public void onStart() {
		}

		public void onResult(int result) {
		}
	};

	void onStart();

	void onResult(int result);
}
