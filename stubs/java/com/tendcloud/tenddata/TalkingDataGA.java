/*
 * Stand-in for TalkingData's game analytics SDK (com.tendcloud.tenddata.TalkingDataGA), which no
 * registry serves. Only the member the SDK calls: the device id, here the device's Android id.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;

public final class TalkingDataGA {

	private TalkingDataGA() {
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
