/*
 * Network action for one transaction: runCore calls onStart, then posts requestData through
 * PayRequest with a TransactionResponseHandler that reports the outcome to the delegate.
 */
package com.yz.core.transaction.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.core.transaction.request.PayRequest;

public final class TransactionAction extends LDNetworkAction {

	private final String requestData;

	/**
	 * Package-private so TransactionResponseHandler can reach it; withDelegate turns null into
	 * EMPTY, so calls on it need no null check.
	 */
	TransactionDelegate delegate = TransactionDelegate.EMPTY;

	private TransactionAction(String requestData) {
		super();
		this.requestData = requestData;
	}

	public static TransactionAction create(String requestData) {
		return new TransactionAction(requestData);
	}

	public final LDAction withDelegate(TransactionDelegate delegate) {
		if (delegate == null) {
			this.delegate = TransactionDelegate.EMPTY;
		} else {
			this.delegate = delegate;
		}
		return this;
	}

	@Override
	protected final void runCore() {
		delegate.onStart();

		PayRequest.create(requestData).send(
				new TransactionResponseHandler(this));
	}
	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		// A delegate that is not a TransactionDelegate fails this cast with ClassCastException;
		// null passes the cast and becomes EMPTY.
		return withDelegate((TransactionDelegate)delegate);
	}

	
}
