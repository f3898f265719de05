/*
 * Runnable that has CallbackCenter build an update dialog from the given update info and shows it;
 * UpdateDialogListener posts it again after a download is cancelled.
 */
package co.jaldera.game.unity.plugin;

import android.app.Dialog;

import co.jaldera.game.unity.plugin.model.UpdateModel;

final class ShowUpdateDialogTask implements Runnable {
	
	private final UpdateModel updateInfo;
	private UpdateDialogListener listener;
	
	ShowUpdateDialogTask(UpdateDialogListener listener, UpdateModel updateInfo) {
		this.updateInfo = updateInfo;
		
	}

	public final void run() {
		Dialog dialog = CallbackCenter.generateUpdateDialog(updateInfo);
		dialog.show();
	}
	
}
