/*
 * Gives SimpleRequest a task that sends uuid and ssid, together with the reply field name
 * "mobile".
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Loads the account's bound phone; the result is its last four digits.
 */
public final class BoundPhoneRequest extends SimpleRequest {

	private BoundPhoneRequest(AccountRequestTask task) {
		super(task, "mobile");
	}

	public static BoundPhoneRequest create(String uuid, String ssid) {
		return new BoundPhoneRequest(AccountRequestTask.allocTask("/account/phone/bound.do",
				"uuid", uuid, "ssid", ssid));
	}
}
