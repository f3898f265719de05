/*
 * Stand-in for the Testin crash SDK's crash record (the SDK is not served by any registry): the
 * request type it is sent as (10 a crash, 11 a caught exception), the crash's own type, its stack
 * trace and the developer's parameter, and when it happened.
 */
package com.testin.agent.data;

import com.testin.agent.util.CrashUtil;

public final class CrashInfo {

	public final int crashType;
	public final String stackTrace;
	public final String devParam;
	public final long time;
	private final int type;

	public CrashInfo(int type, int crashType, String stackTrace, String devParam) {
		this.type = type;
		this.crashType = crashType;
		this.stackTrace = stackTrace;
		this.devParam = devParam;
		this.time = CrashUtil.getTimestamp();
	}

	public String getType() {
		return String.valueOf(type);
	}
}
