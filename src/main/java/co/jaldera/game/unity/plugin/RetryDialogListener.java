/*
 * Retry callback that, when the user retries, starts the update check again with the same Unity
 * object name and the same account-exchange flag.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.ui.dialog.RetryCallback;

final class RetryDialogListener implements RetryCallback {
	private final String gameObjectName;
	private final boolean exchangeAccount;
	private ShowRetryDialogTask owner;
	
	RetryDialogListener(ShowRetryDialogTask owner, String gameObjectName, boolean exchangeAccount) {
		this.gameObjectName = gameObjectName;
		this.exchangeAccount = exchangeAccount;
	}
	
	public final void onRetry() {
		CallbackCenter.checkIsNeedToUpdateGame(gameObjectName, exchangeAccount);
	}
}
