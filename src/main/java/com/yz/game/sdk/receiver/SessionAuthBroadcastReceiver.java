/*
 * Answers SessionAuthTask's repeating alarm: the filter accepts only its ACTION, and each such
 * broadcast has SessionAuthService.alloc() run doSessionAuth.
 */
package com.yz.game.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yz.game.sdk.service.SessionAuthService;
import com.yz.game.sdk.service.SessionAuthTask;

/** 收到会话检查的定时广播时，检查当前会话 */
public class SessionAuthBroadcastReceiver extends BaseDynamicReceiver {

	public static SessionAuthBroadcastReceiver create() {
		return new SessionAuthBroadcastReceiver();
	}

	protected final IntentFilter createIntentFilter() {
		return new IntentFilter(SessionAuthTask.ACTION);
	}

	public void onReceive(Context context, Intent intent) {
		// The action is checked again, so any other intent that arrives does nothing.
		if (SessionAuthTask.ACTION.equals(intent.getAction())) {
			SessionAuthService.alloc().doSessionAuth();
		}
	}
}
