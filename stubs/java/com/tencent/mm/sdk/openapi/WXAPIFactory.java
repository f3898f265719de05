/*
 * Stand-in for WeChat's API factory (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat is not
 * installed here: the handle it makes registers the app but sends no request (sendReq answers
 * false), so nothing is paid, unless a test's own call says WeChat is installed; the requests sent
 * then are kept for the test to read.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {

	private static boolean installed;

	/** The requests sent to an installed WeChat, oldest first. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	private WXAPIFactory() {
	}

	/** For tests: whether WeChat counts as installed. */
	public static void setInstalled(boolean value) {
		installed = value;
	}

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return id != null && id.equals(appId);
			}

			public boolean sendReq(BaseReq req) {
				if (installed) {
					sent.add(req);
				}
				return installed;
			}
		};
	}
}
