/*
 * Runs on the looper it is given and turns the download task's message into a listener call: what
 * 1 calls onInstalled, and every other value calls onInstallFailed. The listener is read from
 * params when the message is handled, not when the task was posted.
 */
package com.yz.game.sdk.pay.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程上把下载结果（1 成功，0 失败）交给下载的监听
 */
final class DownloadHandler extends Handler {

	static final int DOWNLOADED = 1;

	private final DownloadParams params;

	DownloadHandler(DownloadParams params, Looper looper) {
		super(looper);
		this.params = params;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == DOWNLOADED) {
			params.getListener().onInstalled();
		} else {
			params.getListener().onInstallFailed();
		}
	}
}
