/*
 * Builds and sends one page request for an account's pay history and keeps the page count the
 * reply reports. runCore first tells the callback that loading started. It then gives the request
 * builder a PayHistoryResponse holding this action and keeps the returned handle in
 * mRequestHandle.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Loads a page of the account's pay history; the reply tells how many pages there are.
 */
public final class PayHistoryRequest extends LDNetworkAction {

	private final String uuid;
	private final int page;
	/** The number of pages, from the reply; 0 until it came. */
	int pageCount;
	/**
	 * Must be set before the action runs, because runCore calls it without a null check.
	 */
	PayHistoryCallback callback;

	private PayHistoryRequest(String uuid, int page) {
		this.uuid = uuid;
		this.page = page;
	}

	/** @param page from 1 */
	public static PayHistoryRequest create(String uuid, int page) {
		return new PayHistoryRequest(uuid, page);
	}

	public final int getPage() {
		return page;
	}

	/** Whether this page came and another follows it. */
	public final boolean hasMore() {
		// Example: page 2 with pageCount 3 gives true. Page 3 of 3, or any page while pageCount is
		// still 0, gives false.
		return page < pageCount;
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
		// The page goes to the server as decimal text, so 1 is sent as "1".
		mRequestHandle = AccountRequestTask.allocTask("/pay/history.do", "uuid", uuid, "page", String.valueOf(page)).build(new PayHistoryResponse(this));
	}
}
