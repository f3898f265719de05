/*
 * Transaction callbacks: onStart before the request, then one outcome per response callback; EMPTY
 * is the no-op default.
 */
package com.yz.core.transaction.action;

import co.jaldera.foundation.action.LDActionDelegate;

public interface TransactionDelegate extends LDActionDelegate{
	
	public static final TransactionDelegate EMPTY = new EmptyTransactionDelegate();

	void onStart();
	
	void onOrderCreated(String orderID);
	void onOrderCreatedWithTn(String orderID, String tn);
	void onFailed();
}
