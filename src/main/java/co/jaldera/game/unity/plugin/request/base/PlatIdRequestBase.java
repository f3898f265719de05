/*
 * Abstract request base whose subclasses send without a response handle. Its base parameters carry
 * the proxy's platform id under the key platid, not under the plat key that RequestBase uses.
 */
package co.jaldera.game.unity.plugin.request.base;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

/**
 * <p>Title: PlatIdRequestBase.java</p>
 */
public abstract class PlatIdRequestBase {

	private static void reserved() {
	}

	private static LDRequestParams buildBaseParams() {
		LDRequestParams params = new LDRequestParams();
		params.put("platid", PlatformSdkProxy.getInstance().getPlatID());
		return params;
	}

	public abstract LDRequestHandle send();

}
