/*
 * Sends the update check as an HTTP POST to the fixed update endpoint, with the channel id from
 * ChannelIdProvider and the installed app version code. Unlike RequestBase.buildBaseParams, which
 * sends the proxy's platform id under plat, it sends platid as the constant 1.
 */
package co.jaldera.game.unity.plugin.request;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.game.unity.plugin.request.base.RequestBase;
import co.jaldera.game.unity.plugin.util.cropview.ChannelIdProvider;

/**
 * <p>Title: UpdateRequest.java</p>
 * <p>检测升级请求</p>
 */
public final class UpdateRequest extends RequestBase {

	private UpdateRequest() {
	}

	public static UpdateRequest create() {
		return new UpdateRequest();
	}

	@Override
	public LDRequestHandle send(LDResponseHandle responseHandle) {
		LDRequestParams params = new LDRequestParams();
		params.put("platid", "1");
		params.put("cid", ChannelIdProvider.getChannelId());
		params.put("vercode", LDDeviceInfoHelper.defaultHelper().getAppVersionCode());
		return LDHttpClient.post("http://game.api.example/game/update", params, responseHandle);
	}

}
