/*
 * Process-wide holder for the current GameInfo, created lazily on the first getInstance call. The
 * value is null until setGameInfo is called and is replaced by each later call.
 */
package co.jaldera.game.unity.plugin.context;

import com.yz.game.plugin.open.model.GameInfo;

/**
 * <p>Title: PluginContext.java</p>
 * 插件的全局上下文，保存游戏信息
 */
public final class PluginContext {

	private static PluginContext instance;
	private GameInfo gameInfo;

	private PluginContext() {
	}

	public static PluginContext getInstance() {
		if (instance == null) {
			instance = new PluginContext();
		}
		return instance;
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}
}
