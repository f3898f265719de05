/*
 * Runnable for the main thread that applies one progress value to the download dialog's bar and
 * status text.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * 下载进度：更新进度条和状态文字（在主线程运行）
 */
final class DownloadProgressTask implements Runnable {

	private final DialogDownload download;
	private final int progress;
	private final String fileName;

	DownloadProgressTask(DialogDownload download, int progress, String fileName) {
		this.download = download;
		this.progress = progress;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		download.progressBar.setProgress(progress);
		// The format string, looked up by name, receives the file name first and the progress
		// number second.
		download.statusText.setText(String.format(download.getString(LDContextHelper.getString("event_downloading")), fileName, progress));
	}
}
