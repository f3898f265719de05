/*
 * Entry point called from the Application. It initializes the context helper, builds a
 * GameInfoImpl and stores it in PluginContext, then reflectively creates the platform adapter
 * through its static alloc method and hands it to PlatformSdkProxy. The game info must be stored
 * before setSdk runs, because setSdk reads it from PluginContext to initialize the adapter. Any
 * reflection or init failure is printed and swallowed.
 */
package co.jaldera.game.unity.plugin.bootstrap;

import android.app.Application;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.context.PluginContext;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

import com.yz.game.plugin.open.YZPlatformSDKProtocol;
import com.yz.game.plugin.open.model.GameInfo;

import java.lang.reflect.Method;

/**
 * <p>Title: GameBootstrap.java</p>
 * 此类是游戏的入口引导类，仅提供init函数供外部调用
 */
public final class GameBootstrap {
	
	private GameBootstrap() {
	}
	
	private static GameInfo createGameInfo() {
		return new GameInfoImpl();
	}
	
	public static void init(Application application) {
		LDContextHelper.init(application);
		
		GameInfo gameInfo = createGameInfo();
		PluginContext.getInstance().setGameInfo(gameInfo);
		LDContextHelper.init(application);
		// 反射加载平台SDK适配器，通过其静态方法alloc获取实例
		try {
			Class<?> clz = Class.forName("com.yz.game.open.YZPlatformSDKAdapter");
			Method alloc = clz.getMethod("alloc");
			YZPlatformSDKProtocol sdk = (YZPlatformSDKProtocol) alloc.invoke(clz);
			PlatformSdkProxy.getInstance().setSdk(sdk);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
