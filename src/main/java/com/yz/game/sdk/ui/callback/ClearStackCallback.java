/*
 * Lets a caller make a screen clear its fragment stack.
 */
package com.yz.game.sdk.ui.callback;

/**
 * Implemented by SDK screens that can forget their fragment stack.
 */
public interface ClearStackCallback {
	public void clearFragmentStack();
}
