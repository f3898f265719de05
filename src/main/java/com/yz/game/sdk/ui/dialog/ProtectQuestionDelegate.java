/*
 * Receives the question picked in DialogProtectQuestion; DEFAULT is one shared instance that
 * ignores the pick.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.model.ProtectQuestion;

public interface ProtectQuestionDelegate {
	public static final ProtectQuestionDelegate DEFAULT = new NoOpProtectQuestionDelegate();
	
	public void onPickedQuestion(ProtectQuestion question);
}
