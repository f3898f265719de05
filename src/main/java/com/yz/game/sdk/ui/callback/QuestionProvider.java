/*
 * Gives the protection question that a screen shows.
 */
package com.yz.game.sdk.ui.callback;

/**
 * A screen that shows one protection question.
 */
public interface QuestionProvider {
	public String getQuestion();
}
