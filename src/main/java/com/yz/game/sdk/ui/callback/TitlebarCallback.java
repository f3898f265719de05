/*
 * Lets a caller set the text of a screen's title bar.
 */
package com.yz.game.sdk.ui.callback;

/**
 * Implemented by SDK screens whose title bar text can be set.
 */
public interface TitlebarCallback {
	public void setTitlebarText(String text);
}
