/*
 * Stores a uuid and ssid. On build, it delegates to AccountRequestTask with the bound-phone path,
 * sending those two values as the uuid and ssid params, and returns that task's request handle.
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.net.LDResponseHandle;

/**
 * Asks which phone the account has bound; the reply's code is 1 when one is bound.
 */
public final class GetBindPhoneTask extends BaseRequestTask {

	private final String uuid;
	private final String ssid;

	private GetBindPhoneTask(String uuid, String ssid) {
		super();
		this.uuid = uuid;
		this.ssid = ssid;
	}

	public static GetBindPhoneTask allocTask(String uuid, String ssid) {
		return new GetBindPhoneTask(uuid, ssid);
	}

	@Override
	public final LDRequestHandle build(LDResponseHandle handler) {
		// A new AccountRequestTask is allocated on each build, so this task keeps no request state
		// of its own.
		return AccountRequestTask.allocTask("/account/phone/bound.do", "uuid", uuid, "ssid", ssid).build(handler);
	}
}
