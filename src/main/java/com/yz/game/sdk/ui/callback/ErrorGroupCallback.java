/*
 * Shows, with or without a message, and hides a screen's error overlay, and handles taps on it.
 */
package com.yz.game.sdk.ui.callback;

/**
 * The error overlay of an SDK screen: shown with a message, hidden, and tapped.
 */
public interface ErrorGroupCallback {
	public void dismissErrorGroup();

	public void onErrorGroupClicked();

	public void showErrorGroup();

	public void showErrorGroup(String message);
}
