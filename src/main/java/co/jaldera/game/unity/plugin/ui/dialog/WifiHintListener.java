/*
 * Confirm clears warnWithoutWifi before calling show, so show sees the flag off. Cancel defers to
 * the download's onCancel.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

/**
 * 没有 WiFi 的提示的选择：继续时不再提示并开始下载，取消时取消下载
 */
final class WifiHintListener {

	private final DialogDownload download;

	WifiHintListener(DialogDownload download) {
		this.download = download;
	}

	void onConfirm() {
		download.warnWithoutWifi = false;
		download.show();
	}

	void onCancel() {
		download.onCancel();
	}
}
