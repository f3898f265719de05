/*
 * Empty ProtectQuestionDelegate used as DEFAULT, so a pick with no delegate set does nothing.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.model.ProtectQuestion;

final class NoOpProtectQuestionDelegate implements ProtectQuestionDelegate{

	@Override
	public final void onPickedQuestion(ProtectQuestion question) {
		
	}

}
