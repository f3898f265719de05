/*
 * Response handle for a stat request whose success and failure callbacks both do nothing.
 */
package com.yz.game.sdk.ui.dialog;

import co.jaldera.foundation.utils.net.LDResponseHandle;

/**
 * The reply to a dialog's stat report, which nothing reads.
 */
final class StatCallback extends LDResponseHandle {

	@Override
	public final void onCallback(String content) {
	}

	@Override
	public final void onFail() {
	}
}
