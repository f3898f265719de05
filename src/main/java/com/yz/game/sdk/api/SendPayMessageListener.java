/*
 * Reports a request for a fast-pay code: started, succeeded, or failed with a message.
 */
package com.yz.game.sdk.api;

import co.jaldera.foundation.action.LDActionDelegate;

public interface SendPayMessageListener extends LDActionDelegate {

	void onStartSendPayMessage();

	void onSuccessSendPayMessage();

	void onFailSendPayMessage(String msg);
}
