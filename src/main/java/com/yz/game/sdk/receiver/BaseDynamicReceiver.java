/*
 * Base for receivers registered at runtime: subclasses supply the filter, and the registered flag
 * turns repeated register or unregister calls into no-ops, so one instance is added at most once.
 */
package com.yz.game.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 需要动态注册的BroadcastReceiver
 */
public abstract class BaseDynamicReceiver extends BroadcastReceiver {
	private boolean registered = false;

	protected abstract IntentFilter createIntentFilter();

	/** 将Receiver注册到当前Context上 */
	public final void register(Context c) {
		if (!registered) {
			c.registerReceiver(this, this.createIntentFilter());
			registered = true;
		}
	}

	/** 将Receiver从Context上注销 */
	public final void unregister(Context context) {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}
}
