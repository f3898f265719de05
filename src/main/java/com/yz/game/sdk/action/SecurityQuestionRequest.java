/*
 * Creates a SimpleRequest that posts the uuid and reports the reply's question field as the
 * result. A reply without that field makes getString throw JSONException.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.net.AccountRequestTask;

/**
 * Loads the account's protection question; the result is its text. An account without one fails
 * with the message 您还没有设置过密保问题.
 */
public final class SecurityQuestionRequest extends SimpleRequest {

	private SecurityQuestionRequest(AccountRequestTask task) {
		super(task, "question");
	}

	public static SecurityQuestionRequest create(String uuid) {
		return new SecurityQuestionRequest(AccountRequestTask.allocTask("/account/protect/question.do",
				"uuid", uuid));
	}
}
