/*
 * Runs on every dismissal of the dialog it is attached to, whether by a button or otherwise, so
 * the checker's progress always closes along with it.
 */
package com.yz.game.sdk.pay.alipay;

import android.content.DialogInterface;

/**
 * 安装对话框关闭时，进度框也一并关闭
 */
final class InstallDialogDismissListener implements DialogInterface.OnDismissListener {

	private final AlipayInstallChecker checker;

	InstallDialogDismissListener(AlipayInstallChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		checker.dismissProgress();
	}
}
