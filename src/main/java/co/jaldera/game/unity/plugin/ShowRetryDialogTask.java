/*
 * Runnable, posted after a failed update check, that shows a retry dialog on Unity's current
 * activity.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.ui.dialog.DialogRetry;

import com.unity3d.player.UnityPlayer;

final class ShowRetryDialogTask implements Runnable {
	
	private final String gameObjectName;

	private final boolean exchangeAccount;
	private LoginFlowController owner;
	
	ShowRetryDialogTask(LoginFlowController owner, String gameObjectName, boolean exchangeAccount) {
		this.gameObjectName = gameObjectName;
		this.exchangeAccount = exchangeAccount;
	}
	
	public final void run() {
		DialogRetry mDialogRetry = new DialogRetry(UnityPlayer.currentActivity);
		// The listener carries the object name and the exchange flag, so a retry repeats the same
		// check-then-login request.
		mDialogRetry.setDelegate(new RetryDialogListener(this, gameObjectName, exchangeAccount));
		mDialogRetry.show();
	}
	
}
