/*
 * Stand-in for the Testin crash SDK's crash store (the SDK is not served by any registry): the
 * data of a crash or exception report, and the crashes kept on the device when they could not be
 * sent (a JSON array in the "testin" preferences, key "crashes").
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.data.CrashInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashStore {

	private CrashStore() {
	}

	public static synchronized void save(Context context, CrashInfo crash) {
		SharedPreferences prefs = context.getSharedPreferences("testin", Context.MODE_PRIVATE);
		try {
			JSONArray crashes = new JSONArray(prefs.getString("crashes", "[]"));
			crashes.put(new JSONObject().put("type", crash.getType()).put("data", formatSubmit(crash)));
			prefs.edit().putString("crashes", crashes.toString()).commit();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static JSONObject formatSubmit(CrashInfo crash) {
		try {
			return new JSONObject().put("ct", crash.crashType).put("st", crash.stackTrace).put("dp", crash.devParam).put("tm", crash.time);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static JSONObject formatException(CrashInfo crash) {
		return formatSubmit(crash);
	}
}
