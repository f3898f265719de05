/*
 * Shows, with or without a message, hides and queries a screen's loading overlay.
 */
package com.yz.game.sdk.ui.callback;

/**
 * The loading overlay of an SDK screen.
 */
public interface LoadingGroupCallback {
	public void dismissLoadingGroup();

	public boolean isLoadingGroupVisable();

	public void showLoadingGroup();

	public void showLoadingGroup(String message);
}
