/*
 * Creates a SimpleRequest that posts the uuid and the given answer to the verify endpoint. It has
 * no result key, so success reports "" and only means the server accepted the answer.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Checks an answer to the account's protection question, or a code sent to its phone; a right one
 * lets the password be reset once.
 */
public final class VerifyAnswerRequest extends SimpleRequest {

	private VerifyAnswerRequest(AccountRequestTask task) {
		super(task, null);
	}

	public static VerifyAnswerRequest create(String uuid, String answer) {
		return new VerifyAnswerRequest(AccountRequestTask.allocTask("/account/verify.do",
				"uuid", uuid, "answer", answer));
	}
}
