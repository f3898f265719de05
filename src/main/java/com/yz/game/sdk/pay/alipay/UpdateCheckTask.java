/*
 * Runs off the main thread and decides between downloading a newer APK and using the bundled one,
 * then reports through the checker's handler.
 */
package com.yz.game.sdk.pay.alipay;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;

final class UpdateCheckTask implements Runnable {
	private final String apkPath;
	AlipayInstallChecker helper;

	UpdateCheckTask(AlipayInstallChecker helper, String apkPath) {
		this.helper = helper;
		this.apkPath = apkPath;
	}

	@Override
	public final void run() {
		PackageInfo packageInfo = AlipayInstallChecker
				.getArchivePackageInfo(helper.context, apkPath);

		// A non-null URL starts DownloadTask on another thread, with a DownloadHandler on the main
		// looper. The download targets the same apkPath and an InstallListener that answers with
		// code 2 or 3.
		String updateUrl = helper.getUpdateUrl(packageInfo);
		if (updateUrl != null) {
			// 需要升级--开始下载安装包
			DownloadParams params = new DownloadParams();

			params.setUrl(updateUrl);
			params.setFilePath(apkPath);
			params.setListener(new InstallListener(this, apkPath));

			DownloadHandler handler = new DownloadHandler(
					params, Looper.getMainLooper());
			new Thread(new DownloadTask(params,
					handler)).start();
		} else {
			// Code 4 means no update URL came back, either because none is needed or because the
			// check failed; the bundled APK path goes with it.
			Message msg = helper.handler.obtainMessage(4, apkPath);
			helper.handler.sendMessage(msg);

		}
	}

}
