/*
 * On a dialog click, passes mode "777" and the apk path to HistoryPrefs.chmod, then asks the
 * system to view the file as an Android package.
 */
package com.yz.game.sdk.pay.alipay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.yz.game.sdk.account.HistoryPrefs;

import java.io.File;

/**
 * 确认安装：让安装包可读后交给系统安装程序
 */
final class InstallClickListener implements DialogInterface.OnClickListener {

	private final AlipayInstallChecker checker;
	private final String apkPath;
	private final Context context;

	InstallClickListener(AlipayInstallChecker checker, String apkPath, Context context) {
		this.checker = checker;
		this.apkPath = apkPath;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HistoryPrefs.chmod("777", apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Without NEW_TASK, starting an activity from a context that is not an Activity throws,
		// and this context is not guaranteed to be one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package-archive MIME type is what routes this file URI to the system installer
		// rather than a generic viewer.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
