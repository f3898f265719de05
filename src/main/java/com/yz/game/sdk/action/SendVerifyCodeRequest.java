/*
 * Creates a SimpleRequest that sends only the phone and reports the reply's uuid field as its
 * result. A missing uuid field ends in JSONException.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Sends a code to a bound phone to find its account's password; the result is the account's uuid.
 */
public final class SendVerifyCodeRequest extends SimpleRequest {

	private SendVerifyCodeRequest(AccountRequestTask task) {
		super(task, "uuid");
	}

	public static SendVerifyCodeRequest create(String phone) {
		return new SendVerifyCodeRequest(AccountRequestTask.allocTask("/account/phone/findcode.do",
				"phone", phone));
	}
}
