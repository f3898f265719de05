/*
 * Works like the crash thread but builds the report with request type 11. run sets the handler's
 * exceptionReported flag before submitting, so the flag is already true while the report is still
 * on its way.
 */
package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

/**
 * Reports a caught exception (sent as request type 11, "exception") once.
 */
final class ExceptionReportThread extends Thread {

	private final CrashHandler handler;
	private final CrashInfo crash;

	ExceptionReportThread(CrashHandler handler, int type, String errInfo, String devParam) {
		this.handler = handler;
		this.crash = new CrashInfo(11, type, errInfo, devParam);
	}

	@Override
	public void run() {
		handler.exceptionReported = true;
		handler.submitReport(crash);
	}
}
