/*
 * A mutable bag shared by DownloadTask and DownloadHandler. All three fields are null until set,
 * and both classes call the listener directly, so it must be set before the task runs.
 */
package com.yz.game.sdk.pay.alipay;

/**
 * 一次下载：地址、保存的路径和结果的监听
 */
final class DownloadParams {

	private String url;
	private String filePath;
	private InstallListener listener;

	void setUrl(String url) {
		this.url = url;
	}

	void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	void setListener(InstallListener listener) {
		this.listener = listener;
	}

	String getUrl() {
		return url;
	}

	String getFilePath() {
		return filePath;
	}

	InstallListener getListener() {
		return listener;
	}
}
