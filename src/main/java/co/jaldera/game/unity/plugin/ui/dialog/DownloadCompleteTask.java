/*
 * Runnable for the main thread. It fills the download dialog's progress bar to 100 and sets the
 * status text from a resource id looked up by name.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * 下载完成：进度条满，显示完成文字（在主线程运行）
 */
final class DownloadCompleteTask implements Runnable {

	private final DialogDownload download;

	DownloadCompleteTask(DialogDownload download) {
		this.download = download;
	}

	@Override
	public final void run() {
		download.progressBar.setProgress(100);
		download.statusText.setText(LDContextHelper.getString("event_finish_download"));
	}
}
