/*
 * Maps the order-check reply to a numeric result for ResultChecker's listener and then fires the
 * completion event.
 */
package com.yz.game.sdk.pay.order;

import co.jaldera.foundation.utils.net.LDResponseHandle;

final class OrderResponseHandler extends LDResponseHandle {
	private ResultChecker orderAction;

	OrderResponseHandler(ResultChecker orderAction) {
		this.orderAction = orderAction;
	}

	@Override
	public final void onCallback(String responseJSON) {

		// 按返回内容中的状态字符判断结果：含"2"为 2，含"0"为 0，否则为 1

		if (responseJSON.contains("2")) {
			// "2" is tested first, so a reply that contains both digits, such as "20", yields 2.
			// The values 1 and 2 match ResultChecker's STATE_FAILED and STATE_PROCESSING.
			this.orderAction.callback
					.onResult(2);
		} else if (responseJSON.contains("0")) {
			this.orderAction.callback.onResult(0);
		} else {
			this.orderAction.callback
					.onResult(1);
		}

		this.orderAction.dispatchOnExecuteCompleteEvent();
	}

	@Override
	public final void onFail() {
		// A failed request reports 1, the same value as a reply that contains neither digit.
		this.orderAction.callback.onResult(1);
		this.orderAction.dispatchOnExecuteCompleteEvent();
	}
}
