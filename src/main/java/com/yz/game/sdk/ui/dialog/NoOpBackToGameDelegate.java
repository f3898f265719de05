/*
 * A BackToGameDelegate whose backToGame has an empty body.
 */
package com.yz.game.sdk.ui.dialog;

/**
 * Ignores the event. This is the DEFAULT for BackToGameDelegate.
 */
final class NoOpBackToGameDelegate implements BackToGameDelegate {

	@Override
	public final void backToGame() {
	}
}
