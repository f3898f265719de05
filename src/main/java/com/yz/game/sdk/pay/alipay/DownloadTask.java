/*
 * Downloads on whatever thread runs it. onStart is called on that thread, then NetworkHelper
 * blocks until the file is written, and finally 1 or 0 is posted so the result is handled on the
 * handler's own thread.
 */
package com.yz.game.sdk.pay.alipay;

import android.os.Handler;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * 下载安装包，把结果发给 handler
 */
final class DownloadTask implements Runnable {

	private final DownloadParams params;
	private final Handler handler;

	DownloadTask(DownloadParams params, Handler handler) {
		this.params = params;
		this.handler = handler;
	}

	@Override
	public final void run() {
		params.getListener().onStart();
		boolean ok = new NetworkHelper(LDContextHelper.getContext()).download(params.getUrl(), params.getFilePath());
		handler.sendEmptyMessage(ok ? DownloadHandler.DOWNLOADED : 0);
	}
}
