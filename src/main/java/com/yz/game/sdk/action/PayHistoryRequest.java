package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Loads the account's pay history (its first page).
 */
public final class PayHistoryRequest extends LDNetworkAction {

	private final String uuid;
	PayHistoryCallback callback;

	private PayHistoryRequest(String uuid) {
		this.uuid = uuid;
	}

	public static PayHistoryRequest create(String uuid) {
		return new PayHistoryRequest(uuid);
	}

	public final LDAction setCallback(PayHistoryCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((PayHistoryCallback) delegate);
	}

	@Override
	protected final void runCore() {
		callback.onStartLoadPayHistory();
		mRequestHandle = AccountRequestTask.allocTask("/pay/history.do", "uuid", uuid).build(new PayHistoryResponse(this));
	}
}
