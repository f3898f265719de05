/*
 * Builds a POST to a fixed account host. The common params from BaseRequestTask go in first, then
 * the alternating name and value strings, and the URL is HOST followed by the path.
 * GetBindPhoneTask reuses it by allocating one and calling build.
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

/**
 * A request to the vendor's account server: the common params plus the given name/value pairs,
 * posted to a path on the account host.
 */
public final class AccountRequestTask extends BaseRequestTask {

	static final String HOST = "http://accounts.sdkvendor.example";

	private final String path;
	private final String[] pairs;

	private AccountRequestTask(String path, String[] pairs) {
		super();
		this.path = path;
		this.pairs = pairs;
	}

	/**
	 * @param pairs names and values in turn
	 */
	public static AccountRequestTask allocTask(String path, String... pairs) {
		return new AccountRequestTask(path, pairs);
	}

	@Override
	public final LDRequestHandle build(LDResponseHandle handler) {
		LDRequestParams params = buildCommonParams();
		// Steps two at a time only while a name still has a value after it, so an odd trailing
		// name is dropped. For example, ("uuid", "u1", "ssid") sends only uuid=u1.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		// The path is appended as-is, so it must start with a slash, as "/account/phone/bound.do"
		// does.
		return LDHttpClient.post(HOST + path, params, handler);
	}
}
