/*
 * Creates a SimpleRequest that posts uuid, ssid and phone to the unbind-code endpoint. It has no
 * result key, so success always reports "".
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Sends a code to the account's bound phone, to unbind it.
 */
public final class SendUnbindCodeRequest extends SimpleRequest {

	private SendUnbindCodeRequest(AccountRequestTask task) {
		super(task, null);
	}

	public static SendUnbindCodeRequest create(String uuid, String ssid, String phone) {
		return new SendUnbindCodeRequest(AccountRequestTask.allocTask("/account/phone/unbindcode.do",
				"uuid", uuid, "ssid", ssid, "phone", phone));
	}
}
