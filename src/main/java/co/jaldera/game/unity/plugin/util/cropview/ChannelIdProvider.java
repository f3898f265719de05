/*
 * Static accessor that returns the channel id straight from LDDeviceInfoHelper, with no caching.
 */
package co.jaldera.game.unity.plugin.util.cropview;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;

/**
 * <p>Title: ChannelIdProvider.java</p>
 * 渠道号，与请求中的 cid 是同一个值
 */
public final class ChannelIdProvider {

	private ChannelIdProvider() {
	}

	public static String getChannelId() {
		return LDDeviceInfoHelper.getChannelID();
	}
}
