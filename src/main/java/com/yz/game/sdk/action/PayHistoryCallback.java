/*
 * Reports the three stages of loading one page of pay history: started, loaded with that page's
 * records, or failed without a message.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

import java.util.List;

public interface PayHistoryCallback extends LDActionDelegate {

	void onStartLoadPayHistory();

	/** @param records the TradeRecords of the page */
	void onSuccessLoadPayHistory(List records);

	void onFailLoadPayHistory();
}
