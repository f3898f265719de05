/*
 * Runs one crash report on its own thread. The CrashInfo is built once, in the constructor, so run
 * only hands it to CrashHandler.submitReport when the caller starts the thread.
 */
package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

/**
 * Reports a crash (sent as request type 10, "submit") away from the crashing thread; the crash
 * handler waits for it.
 */
final class CrashReportThread extends Thread {

	private final CrashHandler handler;
	private final CrashInfo crash;

	CrashReportThread(CrashHandler handler, int type, String errInfo, String devParam) {
		this.handler = handler;
		this.crash = new CrashInfo(10, type, errInfo, devParam);
	}

	@Override
	public void run() {
		handler.submitReport(crash);
	}
}
