/*
 * Runnable posted when an update is needed: it dismisses the owner's loading dialog and clears the
 * field, then shows the update dialog CallbackCenter builds from the update info.
 */
package co.jaldera.game.unity.plugin;

import android.app.Dialog;

import co.jaldera.game.unity.plugin.model.UpdateModel;

final class ShowUpdateTask implements Runnable {
	
	private final UpdateModel updateInfo;
	private LoginFlowController owner;
	
	ShowUpdateTask(LoginFlowController owner, UpdateModel updateInfo) {
		this.owner = owner;
		this.updateInfo = updateInfo;
	}
	
	public final void run() {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
			owner.loadingDialog = null;
		}
		Dialog dialog = CallbackCenter.generateUpdateDialog(updateInfo);
		dialog.show();
	}
	
}
