/*
 * Stand-in for the Testin crash SDK's device helper (the SDK is not served by any registry): the
 * type of the active network (ConnectivityManager.TYPE_*), -1 with none.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceUtil {

	private DeviceUtil() {
	}

	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}
}
