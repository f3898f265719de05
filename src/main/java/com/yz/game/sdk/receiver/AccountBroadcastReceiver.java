/*
 * Carries a login-success event from any code in the app to one listener through a broadcast
 * limited to this app's package. The static sender fires the action, and an instance registered
 * through the base class's register matches it in onReceive and calls the current listener. The
 * listener is held weakly; when it is unset or has been collected, a no-op listener is put in and
 * the event is dropped.
 */
package com.yz.game.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import java.lang.ref.WeakReference;

public class AccountBroadcastReceiver extends BaseDynamicReceiver {

	private static final String LOGIN_SUCCESS_ACTION = "login_success";

	/** 发送一条登录成功的広播 */
	public static void sendLoginSuccessBroadcast() {
		Intent i = new Intent(LOGIN_SUCCESS_ACTION);
		i.setPackage(LDContextHelper.getContext().getPackageName());
		LDContextHelper.getContext().sendBroadcast(i);
	}

	private WeakReference listener;

	public final AccountBroadcastReceiver setListener(LoginSuccessListener newListener) {
		if (newListener == null)
			this.listener = new WeakReference(LoginSuccessListener.NO_OP);
		else
			this.listener = new WeakReference(newListener);
		return this;
	}

	private LoginSuccessListener getListener() {
		if (this.listener == null || this.listener.get() == null)
			this.listener = new WeakReference(LoginSuccessListener.NO_OP);
		return (LoginSuccessListener) this.listener.get();
	}

	protected final IntentFilter createIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(LOGIN_SUCCESS_ACTION);
		return intentFilter;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action is matched ignoring case, and a null or empty action is skipped before the
		// compare.
		if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(LOGIN_SUCCESS_ACTION)) {
			if (this.listener == null || this.listener.get() == null)
				this.listener = new WeakReference(LoginSuccessListener.NO_OP);
			((LoginSuccessListener) this.listener.get()).onReceivedLoginSuccessEvent();
		}
	}
}
