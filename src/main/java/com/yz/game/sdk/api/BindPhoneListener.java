/*
 * Reports binding a phone: started, succeeded, or failed with a message.
 */
package com.yz.game.sdk.api;

import co.jaldera.foundation.action.LDActionDelegate;

public interface BindPhoneListener extends LDActionDelegate {

	void onStartBindPhone();

	void onSuccessBindPhone();

	void onFailBindPhone(String msg);
}
