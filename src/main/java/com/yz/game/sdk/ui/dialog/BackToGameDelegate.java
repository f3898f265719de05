/*
 * Adds a shared DEFAULT instance, a NoOpBackToGameDelegate, to the BackToGameCallback contract.
 */
package com.yz.game.sdk.ui.dialog;

import com.yz.game.sdk.ui.callback.BackToGameCallback;

public interface BackToGameDelegate extends BackToGameCallback {
	public static final BackToGameDelegate DEFAULT = new NoOpBackToGameDelegate();

}
