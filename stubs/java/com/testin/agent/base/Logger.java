/*
 * Stand-in for the Testin crash SDK's logger (the SDK is not served by any registry): only the
 * members CrashHandler calls, writing to Android's log.
 */
package com.testin.agent.base;

import android.util.Log;

public final class Logger {

	private Logger() {
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
}
