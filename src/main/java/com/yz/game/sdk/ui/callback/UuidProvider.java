/*
 * Gives the uuid of the account that a screen works on.
 */
package com.yz.game.sdk.ui.callback;

/**
 * A screen that works on one account, given by its uuid.
 */
public interface UuidProvider {
	public String getUUID();
}
