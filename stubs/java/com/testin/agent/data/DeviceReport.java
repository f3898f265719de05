/*
 * Stand-in for the Testin crash SDK's device report (the SDK is not served by any registry): the
 * device's description is sent once, along with the first report the crash server accepts.
 */
package com.testin.agent.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.testin.agent.model.ReportRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReport {

	private final SharedPreferences prefs;

	public DeviceReport(Context context) {
		prefs = context.getSharedPreferences("testin", Context.MODE_PRIVATE);
	}

	/** The device's description while the server has not accepted it, else null. */
	public ReportRequest getPendingRequest() {
		if (prefs.getBoolean("device_sent", false)) {
			return null;
		}
		ReportRequest request = new ReportRequest();
		request.setType("device");
		try {
			request.setData(new JSONObject().put("model", Build.MODEL).put("os", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return request;
	}

	public void onSent(int code) {
		prefs.edit().putBoolean("device_sent", true).commit();
	}

	public void onFailed(int code) {
		prefs.edit().putBoolean("device_sent", false).commit();
	}
}
