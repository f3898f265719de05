/*
 * The binder stub that the pay service calls back on. startActivity launches the component the
 * service names from the client's stored activity, payEnd ignores the outcome, and
 * isHideLoadingScreen always answers false.
 */
package com.yz.game.sdk.pay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * 支付宝服务的回调：按服务的要求在支付界面上打开它的界面
 */
final class AlipayRemoteCallback extends IRemoteServiceCallback.Stub {

	private final AlipayServiceClient client;

	AlipayRemoteCallback(AlipayServiceClient client) {
		this.client = client;
	}

	@Override
	public final void startActivity(String packageName, String className, int callingPid, Bundle bundle) {
		// If activityRef is null or its get() returns null, the launch request is dropped without
		// any error.
		Activity activity = client.activityRef == null ? null : (Activity) client.activityRef.get();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.setClassName(packageName, className);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.putExtra("CallingPid", callingPid);
		activity.startActivity(intent);
	}

	@Override
	public final void payEnd(boolean isPayOk, String result) {
	}

	@Override
	public final boolean isHideLoadingScreen() {
		return false;
	}
}
