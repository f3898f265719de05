/*
 * Runnable that shows the owner's loading dialog and creates it on Unity's current activity only
 * when none exists, so repeated starts reuse one dialog.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.ui.dialog.DialogLoading;

import com.unity3d.player.UnityPlayer;

final class ShowLoadingTask implements Runnable {
	
	private LoginFlowController owner;
	ShowLoadingTask(LoginFlowController owner) {
		this.owner = owner;
	}
	
	public final void run() {
		if (owner.loadingDialog == null) {
			owner.loadingDialog = new DialogLoading(UnityPlayer.currentActivity);
		}
		owner.loadingDialog.show();
	}
	
}
