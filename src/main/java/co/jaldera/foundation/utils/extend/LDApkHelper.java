/*
 * Hands an APK path to the system installer via a view intent typed as a package archive; NEW_TASK
 * is set because the stored Context is not an Activity.
 */
package co.jaldera.foundation.utils.extend;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * <p>Title: LDApkHelper.java</p>
 * 打开系统的安装界面安装 APK
 */
public final class LDApkHelper {

	private LDApkHelper() {
	}

	public static void install(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		LDContextHelper.getContext().startActivity(intent);
	}
}
