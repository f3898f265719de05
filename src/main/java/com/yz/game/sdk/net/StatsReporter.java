/*
 * Sends a stat report for the current session's uuid with code "3" and discards the reply. When no
 * session is set, an empty uuid is sent instead.
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.Session;

/**
 * Reports to the stat server that the user opened the recharge amount list (connection code "3").
 */
public final class StatsReporter {

	private static final String RECHARGE_CODE = "3";

	private StatsReporter() {
	}

	public static void report() {
		Session session = SessionManager.getInstance().getSession();
		// Both callbacks are empty, so a failed report is silently ignored and no caller waits on
		// it.
		StatTask.allocTask(session == null ? "" : session.getUuid(), RECHARGE_CODE).build(new LDResponseHandle() {
			public void onCallback(String content) {
			}

			public void onFail() {
			}
		});
	}
}
