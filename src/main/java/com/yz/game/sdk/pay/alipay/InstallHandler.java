/*
 * A main-looper handler. It closes the checker's progress for codes 2, 3 and 4, and for 2 and 4 it
 * also shows the install dialog with msg.obj as the apk path; other codes are ignored.
 */
package com.yz.game.sdk.pay.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 安装检查的结果：2 下载的新版、4 本地的安装包可以安装，3 安装包下载失败
 */
final class InstallHandler extends Handler {

	private final AlipayInstallChecker checker;

	InstallHandler(AlipayInstallChecker checker) {
		super(Looper.getMainLooper());
		this.checker = checker;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
			case 4:
				checker.dismissProgress();
				// For codes 2 and 4, msg.obj must be a String path, or this cast throws.
				checker.showInstallDialog(checker.context, (String) msg.obj);
				break;
			case 3:
				checker.dismissProgress();
				break;
		}
	}
}
