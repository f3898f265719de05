/*
 * Requests a visitor login with no parameters and lets BindAccountResponse handle the reply with
 * this action. The callback defaults to BindCallback.EMPTY, and a null passed in falls back to it.
 * No start event is sent.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Logs this device in as a visitor; the server keeps one visitor account per device.
 */
public final class VisitorLoginRequest extends LDNetworkAction {

	BindCallback bindCallback = BindCallback.EMPTY;

	private VisitorLoginRequest() {
	}

	public static VisitorLoginRequest create() {
		return new VisitorLoginRequest();
	}

	public final LDAction setCallback(BindCallback callback) {
		this.bindCallback = callback == null ? BindCallback.EMPTY : callback;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setCallback((BindCallback) delegate);
	}

	@Override
	protected final void runCore() {
		mRequestHandle = AccountRequestTask.allocTask("/account/visitor.do").build(new BindAccountResponse(this));
	}
}
