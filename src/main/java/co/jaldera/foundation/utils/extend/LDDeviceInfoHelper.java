/*
 * Reads device, network and app facts through the Context held by LDContextHelper, so that helper
 * must be initialised first. Most lookups swallow failures and return an empty string or a fixed
 * label instead of throwing. Only the package-info getters throw, and they throw unchecked. Some
 * methods are static and others need the defaultHelper instance, which holds no state of its own.
 */
package co.jaldera.foundation.utils.extend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * <p>Title: LDDeviceInfoHelper.java</p>
 * 设备与应用信息：渠道号、版本、设备号、网络、分辨率
 */
public final class LDDeviceInfoHelper {

	private static LDDeviceInfoHelper helper;

	private LDDeviceInfoHelper() {
	}

	public static LDDeviceInfoHelper defaultHelper() {
		if (helper == null) {
			helper = new LDDeviceInfoHelper();
		}
		return helper;
	}

	private static Context context() {
		return LDContextHelper.getContext();
	}

	/** 渠道号，取自 AndroidManifest 中 application 的 meta-data "channel_id" */
	public static String getChannelID() {
		return getMetaData("channel_id");
	}

	/** AndroidManifest 中 application 的一项 meta-data，没有时为 "" */
	public static String getMetaData(String name) {
		try {
			ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
			// Both checks make a null bundle and a missing key fall through to ""; String.valueOf
			// also turns non-string values, such as an integer meta-data entry, into text.
			if (info.metaData != null && info.metaData.get(name) != null) {
				return String.valueOf(info.metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 本机的 IPv4 地址，没有时为 "" */
	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback address whose raw form is 4 bytes long, which keeps
			// only IPv4. If the system yields no interface list, Collections.list fails and the
			// catch returns "".
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 当前网络：wifi、2g、3g、4g、mobile，没有网络时为 none */
	public static String getCurrentNetType() {
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// This is checked first, so a disconnected network reports none even if its type is known.
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		// Mobile subtypes not listed here, including newer ones, fall to the default "mobile".
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return "2g";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return "3g";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4g";
		default:
			return "mobile";
		}
	}

	/** 屏幕分辨率，如 480*800 */
	public static String getResolution() {
		DisplayMetrics metrics = context().getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	private PackageInfo getPackageInfo() {
		try {
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure for the app's own package is rethrown unchecked, so both version
			// getters throw rather than return a default.
			throw new IllegalStateException(e);
		}
	}

	public int getAppVersionCode() {
		return getPackageInfo().versionCode;
	}

	public String getAppVersionName() {
		return getPackageInfo().versionName;
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** 设备号：IMEI，不能读取时为 ANDROID_ID */
	public String getDriverId() {
		String id = null;
		try {
			// getDeviceId can throw SecurityException without the phone permission. That case and
			// a null or empty IMEI both fall back to ANDROID_ID, and a result that is still null
			// becomes "".
			id = getTelephonyManager().getDeviceId();
		} catch (SecurityException e) {
			// 新系统不允许普通应用读取 IMEI
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public String getImsi() {
		try {
			// A null subscriber id and a denied permission both yield "".
			String imsi = getTelephonyManager().getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getMobileType() {
		return Build.MODEL;
	}

	public String getMobileVersion() {
		return Build.VERSION.RELEASE;
	}

	public boolean hasActiveWifi() {
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Uses the same connected-and-wifi test as getCurrentNetType, returned as a boolean.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
