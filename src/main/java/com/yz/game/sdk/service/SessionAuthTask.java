/*
 * Schedules, through the application context, a repeating wall-clock alarm whose broadcast drives
 * the periodic session check.
 */
package com.yz.game.sdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * Sets the repeating alarm that has the session checked: every INTERVAL it broadcasts ACTION, which
 * SessionAuthBroadcastReceiver answers. SessionAuthService.cancelSessionAuth cancels it.
 */
public final class SessionAuthTask {

	public static final String ACTION = "cancel";
	/**
	 * 30 × 60 × 1000 = 1,800,000 ms, thirty minutes.
	 */
	static final long INTERVAL = 30 * 60 * 1000L;

	public void start() {
		Context context = LDContextHelper.getContext();
		// The first broadcast comes one INTERVAL after start(), then every INTERVAL;
		// AlarmManager.RTC does not wake a sleeping device.
		PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(ACTION), 0);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + INTERVAL, INTERVAL, broadcast);
	}
}
