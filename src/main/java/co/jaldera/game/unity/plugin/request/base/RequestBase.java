/*
 * Base for requests that send themselves with a caller-supplied response handle and return the
 * request handle. buildBaseParams gives subclasses a parameter set that already holds the platform
 * id from PlatformSdkProxy under the key plat.
 */
package co.jaldera.game.unity.plugin.request.base;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

/**
 * <p>Title: RequestBase.java</p>
 * <p>[请求基类]</p>
 */
public abstract class RequestBase {

	protected static void reserved() {
	}

	protected static LDRequestParams buildBaseParams() {
		LDRequestParams params = new LDRequestParams();
		params.put("plat", PlatformSdkProxy.getInstance().getPlatID());
		return params;
	}

	public abstract LDRequestHandle send(LDResponseHandle responseHandle);

}
