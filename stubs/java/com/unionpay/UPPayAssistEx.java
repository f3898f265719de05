/*
 * Stand-in for UnionPay's pay plug-in helper (com.unionpay.UPPayAssistEx), which no registry
 * serves. Only the members the SDK calls. The plug-in is not installed here: startPay answers -1
 * (plug-in missing) and installing it fails, unless a test's own call says it is installed; even
 * then it pays nothing: it opens the plug-in's screen (an intent with the tn) for a
 * result, which here only a test gives, as the extra pay_result of the result intent.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class UPPayAssistEx {

	private static boolean installed;

	private UPPayAssistEx() {
	}

	/** For tests: whether the plug-in counts as installed. */
	public static void setInstalled(boolean value) {
		installed = value;
	}

	/** 0 when the plug-in's screen was started on the activity, -1 when it is missing. */
	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		if (!installed || tn == null) {
			return -1;
		}
		((Activity) context).startActivityForResult(new Intent("com.unionpay.uppay.PAY").putExtra("tn", tn).putExtra("mode", mode), 10);
		return 0;
	}

	public static boolean installUPPayPlugin(Context context) {
		return installed;
	}
}
