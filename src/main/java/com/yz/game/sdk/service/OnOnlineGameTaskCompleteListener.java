/*
 * Maps both outcomes of the online-time request to one onOnlineGameTaskResponse call; the final
 * overrides keep subclasses to that single method.
 */
package com.yz.game.sdk.service;

import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import java.io.IOException;

/**
 * The stat server's answer to an OnlineGameTask: its code, or -1 and the error when the request
 * failed.
 */
public abstract class OnOnlineGameTaskCompleteListener extends LDResponseHandle {

	public abstract void onOnlineGameTaskResponse(int resultCode, Exception e);

	@Override
	public final void onCallback(String content) {
		// The code comes from LDJsonHelper.getCode on the raw text; the exception is always null
		// here.
		onOnlineGameTaskResponse(LDJsonHelper.getCode(content), null);
	}

	@Override
	public final void onFail() {
		onOnlineGameTaskResponse(-1, new IOException("online time request failed"));
	}
}
