/*
 * Collapses the stat request's success and failure into onStatTaskResponse; subclasses cannot
 * override the two raw callbacks.
 */
package com.yz.game.sdk.service;

import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import java.io.IOException;

/**
 * The stat server's answer to a StatTask: its code, or -1 and the error when the request failed.
 */
public abstract class OnStatTaskCompleteListener extends LDResponseHandle {

	public abstract void onStatTaskResponse(int resultCode, Exception e);

	@Override
	public final void onCallback(String content) {
		// The exception is null whenever a reply arrived, whatever code it carries.
		onStatTaskResponse(LDJsonHelper.getCode(content), null);
	}

	@Override
	public final void onFail() {
		onStatTaskResponse(-1, new IOException("stat request failed"));
	}
}
