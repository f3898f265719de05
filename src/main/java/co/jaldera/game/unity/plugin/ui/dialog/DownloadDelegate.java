/*
 * Listener for download outcomes. Failures also arrive through onCancel.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import co.jaldera.game.unity.plugin.model.UpdateInfo;

public interface DownloadDelegate {
	// Do nothing.
	static final DownloadDelegate noOp = new NoOpDelegate();
	void onCancel();
	void onComplete(UpdateInfo config);
	
}
