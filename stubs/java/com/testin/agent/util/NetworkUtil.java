/*
 * Stand-in for the Testin crash SDK's network helper (the SDK is not served by any registry):
 * whether the device is online, and the crash server's URL for a path (its host replaced through
 * the ld.http.host setting, like every URL the project opens).
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.jaldera.foundation.utils.net.LDHttpClient;

public final class NetworkUtil {

	private static final String HOST = "http://crash.testin.example";

	private NetworkUtil() {
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getUrl(String path) {
		return LDHttpClient.resolveUrl(HOST + path);
	}
}
