/*
 * Stand-in for the Testin crash SDK's helpers (the SDK is not served by any registry): the time
 * stamp of the report being made, and a throwable's stack trace as text.
 */
package com.testin.agent.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashUtil {

	private static long timestamp;

	private CrashUtil() {
	}

	/** Stamps the report being made; null stamps it now. */
	public static void setTimestamp(Long time) {
		timestamp = time == null ? System.currentTimeMillis() : time;
	}

	public static long getTimestamp() {
		return timestamp;
	}

	public static String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
