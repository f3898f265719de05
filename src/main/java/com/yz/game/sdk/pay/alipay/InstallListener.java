/*
 * Relays download outcomes to the checker's handler: onInstalled posts code 2 and onInstallFailed
 * posts code 3, each carrying the APK path. UpdateCheckTask builds it with itself and the target
 * path. onStart does nothing.
 */
package com.yz.game.sdk.pay.alipay;

import android.os.Message;

public class InstallListener {
	String apkPath;
	UpdateCheckTask installTask;

	public InstallListener() {

	}

	InstallListener(UpdateCheckTask task, String filePath) {
		installTask = task;
		apkPath = filePath;
	}

	public void onStart() {

	}

	/**
	 * 开启安装
	 */
	public void onInstalled() {
		Message msg = installTask.helper.handler.obtainMessage(2, apkPath);
		installTask.helper.handler.sendMessage(msg);
	}

	/**
	 * 开启安装失败
	 */
	public void onInstallFailed() {
		Message msg = installTask.helper.handler.obtainMessage(3, apkPath);
		installTask.helper.handler.sendMessage(msg);
	}
}
