/*
 * No-op delegate behind TransactionDelegate.EMPTY, letting TransactionAction call its delegate
 * without null checks.
 */
package com.yz.core.transaction.action;

final class EmptyTransactionDelegate implements TransactionDelegate{

	@Override
	public final void onStart() {

	}

	@Override
	public final void onOrderCreated(String orderID) {

	}

	@Override
	public final void onOrderCreatedWithTn(String orderID, String tn) {

	}

	@Override
	public final void onFailed() {

	}

}
