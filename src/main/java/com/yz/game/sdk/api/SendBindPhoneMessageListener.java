/*
 * Reports sending the bind code to a phone: started, succeeded, or failed with a message.
 */
package com.yz.game.sdk.api;

import co.jaldera.foundation.action.LDActionDelegate;

public interface SendBindPhoneMessageListener extends LDActionDelegate {

	void onStartSendBindPhoneMessage();

	void onSuccessSendBindPhoneMessage();

	void onFailSendBindPhoneMessage(String msg);
}
