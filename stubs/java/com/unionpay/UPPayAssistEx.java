/*
 * Stand-in for UnionPay's pay plug-in helper (com.unionpay.UPPayAssistEx), which no registry
 * serves. Only the members the SDK calls. The plug-in is not installed here: startPay answers -1
 * (plug-in missing) and installing it fails, unless a test's own call says it is installed; even
 * then it pays nothing, as the real plug-in answers only through its own screen.
 */
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {

	private static boolean installed;

	private UPPayAssistEx() {
	}

	/** For tests: whether the plug-in counts as installed. */
	public static void setInstalled(boolean value) {
		installed = value;
	}

	/** 0 when the plug-in was started, -1 when it is missing. */
	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		return installed && tn != null ? 0 : -1;
	}

	public static boolean installUPPayPlugin(Context context) {
		return installed;
	}
}
