/*
 * Download delegate for the update dialog: cancelling posts a task that shows the update dialog
 * again, and a completed download kills the app's own process.
 */
package co.jaldera.game.unity.plugin;

import android.os.Process;

import co.jaldera.game.unity.plugin.model.UpdateInfo;
import co.jaldera.game.unity.plugin.model.UpdateModel;
import co.jaldera.game.unity.plugin.ui.dialog.DownloadDelegate;

final class UpdateDialogListener implements DownloadDelegate {
	
	private final UpdateModel updateInfo;
	
	UpdateDialogListener(UpdateModel updateInfo) {
		this.updateInfo = updateInfo;
	}
	
	public final void onCancel() {
		CallbackCenter.post(new ShowUpdateDialogTask(this, updateInfo));
	}

	public final void onComplete(UpdateInfo updateInfo) {
		Process.killProcess(Process.myPid());
	}
	
	
}
