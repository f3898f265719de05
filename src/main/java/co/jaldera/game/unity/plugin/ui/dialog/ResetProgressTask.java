/*
 * UI-thread step that sets the download progress bar to zero and restores the start status text
 * when a download begins.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import co.jaldera.foundation.utils.extend.LDContextHelper;

final class ResetProgressTask implements Runnable {
	
	private DialogDownload download;

	ResetProgressTask(DialogDownload download) {
		this.download = download;
	}

	@Override
	public final void run() {
		this.download.progressBar.setProgress(0);
		this.download.statusText.setText(LDContextHelper.getString("event_start_download"));
	}
}
