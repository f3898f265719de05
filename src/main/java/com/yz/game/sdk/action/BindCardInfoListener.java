/*
 * Start, success and failure events of BindCardInfoLoader; success receives a raw List of BankCard
 * objects.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

import java.util.List;

public interface BindCardInfoListener extends LDActionDelegate {

	void onStartLoadBindCardInfo();

	/** @param result the valid BankCards bound to the account */
	void onSuccessLoadBindCardInfo(List result);

	void onFailLoadBindCardInfo();
}
