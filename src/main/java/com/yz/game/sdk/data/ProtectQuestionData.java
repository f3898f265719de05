/*
 * Returns every ProtectQuestion constant, in declaration order, as a fixed-size list built by
 * Arrays.asList over a fresh values() array.
 */
package com.yz.game.sdk.data;

import com.yz.game.sdk.model.ProtectQuestion;

import java.util.Arrays;
import java.util.List;

/**
 * The protection questions offered to the user.
 */
public final class ProtectQuestionData {

	private ProtectQuestionData() {
	}

	public static List<ProtectQuestion> load() {
		return Arrays.asList(ProtectQuestion.values());
	}
}
