/*
 * Supplies the game info given to the platform SDK: the app name comes from the string resource
 * named app_name, the payment callback address is fixed, and the channel id comes from
 * ChannelIdProvider.
 */
package co.jaldera.game.unity.plugin.bootstrap;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.util.cropview.ChannelIdProvider;

import com.yz.game.plugin.open.model.GameInfo;

/**
 * <p>Title: GameInfoImpl.java</p>
 * 
 */
final class GameInfoImpl implements GameInfo {

	@Override
	public String getAppName() {
		return LDContextHelper.getContext().getString(LDContextHelper.getString("app_name"));
	}

	@Override
	public String getCallbackURL() {
		return "http://game.api.example/pay/callback";
	}

	@Override
	public String getChannelID() {
		return ChannelIdProvider.getChannelId();
	}
}
