/*
 * Checks whether the Alipay package is installed and, if it is not, starts an install flow. The
 * bundled APK is copied from assets into the cache directory and handed to UpdateCheckTask on a
 * background thread. That task reads the archive's versionName, and getUpdateUrl posts an update
 * query built by requestUpdateInfo, returning updateUrl when the reply says needUpdate is true.
 * Results come back as messages to handler. showInstallDialog offers the install to the user. The
 * mProgress dialog is shared state: ensurePluginInstalled opens it and dismissProgress closes it.
 */
package com.yz.game.sdk.pay.alipay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.yz.game.sdk.account.HistoryPrefs;
import com.yz.game.sdk.pay.config.PayConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 对支付宝插件是否安装进行检测
 */
public class AlipayInstallChecker {

	private static String TAG = "MobileSecurePayHelper";
	Context context = null;
	/**
	 * Receives message codes 2, 3 and 4 from the worker threads in UpdateCheckTask and
	 * InstallListener, with the APK path as the message object.
	 */
	Handler handler = new InstallHandler(this);

	private AlipayInstallChecker() {

	}

	public AlipayInstallChecker(Context context) {
		this.context = context;
	}

	/**
	 * Builds {action: update, data: {platform: android, version, partner}} with an empty partner
	 * and posts it; returns null if the JSON cannot be built or postRequest fails.
	 */
	private JSONObject requestUpdateInfo(String pluginVersion) {
		JSONObject object = null;
		try {

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", "update");
			JSONObject dataObject = new JSONObject();
			dataObject.put("platform", "android");
			dataObject.put("version", pluginVersion);
			dataObject.put("partner", "");
			jsonObject.put("data", dataObject);
			object = postRequest(jsonObject.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * Sends the body synchronously through NetworkHelper and parses the reply as JSON; any
	 * exception, including a reply that is not JSON, gives null.
	 */
	private JSONObject postRequest(String content) {
		JSONObject object = null;
		NetworkHelper request = new NetworkHelper(context);
		try {
			String response = "";
			synchronized (request) {
				response = request.sendRequest(content,
						"https://msp.alipay.com/x.htm");
			}
			object = new JSONObject(response);
		} catch (Exception e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}

	/**
	 * Returns updateUrl only when needUpdate reads "true" in any letter case. A null packageInfo
	 * (an archive PackageManager could not parse), a null reply or a missing key throws inside the
	 * try, is caught, and gives null. Does network I/O, so UpdateCheckTask calls it from its
	 * worker thread.
	 */
	public final String getUpdateUrl(PackageInfo packageInfo) {

		String updateUrl = null;
		try {
			String pluginVersion = packageInfo.versionName;
			JSONObject updateInfo = requestUpdateInfo(pluginVersion);

			String needUpdate = updateInfo.getString("needUpdate");
			if (needUpdate.equalsIgnoreCase("true")) {

				updateUrl = updateInfo.getString("updateUrl");
				return updateUrl;

			}
		} catch (Exception e) {

			e.printStackTrace();

		}

		return updateUrl;

	}

	/**
	 * Reads package info from an APK file without installing it; PackageManager returns null when
	 * the file cannot be parsed.
	 */
	public static PackageInfo getArchivePackageInfo(Context context,
			String apkPath) {
		PackageManager pm = context.getPackageManager();
		return pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
	}

	/**
	 * Returns the lowercase 32-character hex MD5 of source, or null if the digest cannot be
	 * computed.
	 */
	public static String md5Hex(byte[] source) {
		String s = null;
		char hexDigits[] = { // 用来将字节转换成 16 进制表示的字符
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
				'e', 'f' };
		try {
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			md.update(source);
			byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数，
			// 用字节表示就是 16 个字节
			char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
			// 所以表示成 16 进制需要 32 个字符
			int k = 0; // 表示转换结果中对应的字符位置
			for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
				// 转换成 16 进制字符的转换
				byte byte0 = tmp[i]; // 取第 i 个字节
				// For byte 0xA7 (-89), (-89 >>> 4) & 0xf is 10 and -89 & 0xf is 7, giving "a7".
				// The mask matters because >>> first widens the negative byte to a negative int.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
				// >>> 为逻辑右移，将符号位一起右移
				str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			s = new String(str); // 换后的结果转换为字符串

		} catch (Exception e) {

		}
		return s;

	}

	/**
	 * Copies an asset to filePath in 1 KB chunks, creating missing parent directories first.
	 * Returns true only if the whole stream was written. An existing file is overwritten, because
	 * FileOutputStream truncates it.
	 */
	private static boolean copyAssetToFile(Context context, String assetName,
			String filePath) {

		boolean hasCopied = false;
		InputStream in = null;
		FileOutputStream out = null;
		try {

			in = context.getAssets().open(assetName);
			File file = new File(filePath);

			if (!file.exists()) {
				File parent = file.getParentFile();
				parent.mkdirs();

			}

			file.createNewFile();

			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count = -1;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			hasCopied = true;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 出错时也关闭两个流
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return hasCopied;

	}

	private boolean downloadFile(Context context, String url, String filePath) {
		boolean isSuccess = false;

		try {

			NetworkHelper request = new NetworkHelper(this.context);
			isSuccess = request.download(url, filePath);

		} catch (Exception e) {
			e.printStackTrace();

		}

		return isSuccess;
	}

	/**
	 * Scans every installed package for com.alipay.android.app, comparing without regard to case,
	 * and stops at the first match.
	 */
	private boolean isAlipayInstalled() {
		boolean hasInstalled = false;
		PackageManager manager = context.getPackageManager();
		List<PackageInfo> pkgList = manager.getInstalledPackages(0);
		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pI = pkgList.get(i);

			String name = pI.packageName;

			if (name.equalsIgnoreCase("com.alipay.android.app")) {
				hasInstalled = true;
				break;
			}

		}

		return hasInstalled;
	}

	private ProgressDialog mProgress = null;

	/**
	 * 检测是否安装支付宝。如果没有安装支付宝，则开始安装
	 * 
	 * @return 是否已安装支付宝
	 */
	public final boolean ensurePluginInstalled() {
		boolean isInstalled = isAlipayInstalled();

		if (!isInstalled) {

			File tempApkFile = context.getCacheDir();
			String tempPath = tempApkFile.getAbsolutePath() + "/temp.apk";

			// Puts the bundled APK at cache/temp.apk so UpdateCheckTask can read its version; if
			// the copy fails, that read yields no PackageInfo and the task posts code 4.
			copyAssetToFile(context, PayConfig.ALIPAY_APK_ASSET, tempPath);
			mProgress = HistoryPrefs.showProgressDialog(context, // context
					null, // title
					"正在检测安全支付服务版本", // message
					false); // indeterminate

			// The update check makes a network call, so it runs on a new thread while the progress
			// dialog stays up.
			UpdateCheckTask task = new UpdateCheckTask(this, tempPath);
			new Thread(task).start();
		}

		// Reports the state before any install attempt: false means installation has only been
		// started.
		return isInstalled;

	}

	/**
	 * Clears mProgress after dismissing, so repeated calls do nothing; exceptions from dismiss are
	 * logged, not thrown.
	 */
	final void dismissProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示安装对话框
	 * 
	 * @param context
	 *            上下文
	 */
	public final void showInstallDialog(final Context context, final String url) {
		// OK passes url and context to InstallClickListener; Cancel only closes the dialog. Either
		// way InstallDialogDismissListener runs on dismiss.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("安装支付宝");
		builder.setMessage("您还没有安装支付宝插件，立即安装？");
		builder.setPositiveButton(android.R.string.ok, new InstallClickListener(this, url,
				context));

		builder.setNegativeButton(
				context.getResources().getString(android.R.string.cancel), null);

		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new InstallDialogDismissListener(this));
		dialog.show();
	}
}
