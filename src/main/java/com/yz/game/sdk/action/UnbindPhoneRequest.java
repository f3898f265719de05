/*
 * Creates a SimpleRequest that posts uuid, ssid, phone and the received code to unbind the phone.
 * Success carries no result, so the callback gets "".
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Unbinds the account's phone with the code sent to it.
 */
public final class UnbindPhoneRequest extends SimpleRequest {

	private UnbindPhoneRequest(AccountRequestTask task) {
		super(task, null);
	}

	public static UnbindPhoneRequest create(String uuid, String ssid, String phone, String code) {
		return new UnbindPhoneRequest(AccountRequestTask.allocTask("/account/phone/unbind.do",
				"uuid", uuid, "ssid", ssid, "phone", phone, "code", code));
	}
}
