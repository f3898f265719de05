/*
 * Turns the raw bind-phone reply into a single onBindTaskResponse call for subclasses; both raw
 * callbacks are final, so they cannot be overridden.
 */
package com.yz.game.sdk.service;

import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The answer to a GetBindPhoneTask: code 1 and the bound mobile when one is bound, or -1 and the
 * error when the request failed.
 */
public abstract class OnBindPhoneTaskListener extends LDResponseHandle {

	public abstract void onBindTaskResponse(int resultCode, String mobile, Exception e);

	@Override
	public final void onCallback(String content) {
		JSONObject json;
		try {
			// Unparsable text reports code 0 with the exception, not -1, which only onFail uses.
			json = new JSONObject(LDJsonHelper.formatSpecialJson(content));
		} catch (Exception e) {
			onBindTaskResponse(0, null, e);
			return;
		}
		// A parsed reply without code also gives 0, and one without mobile gives null.
		onBindTaskResponse(json.optInt("code", 0), json.optString("mobile", null), null);
	}

	@Override
	public final void onFail() {
		onBindTaskResponse(-1, null, new IOException("bind phone request failed"));
	}
}
