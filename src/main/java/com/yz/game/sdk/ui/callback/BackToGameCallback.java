/*
 * Contract for leaving SDK screens; BaseActivity fulfils it by finishing itself.
 */
package com.yz.game.sdk.ui.callback;

public interface BackToGameCallback {
	public void backToGame();
}
