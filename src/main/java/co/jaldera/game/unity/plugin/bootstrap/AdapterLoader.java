/*
 * Initializes the context helper, then reflectively loads the platform adapter class and installs
 * the instance returned by its static alloc method into the PlatformSdkProxy singleton, which
 * initializes it.
 */
package co.jaldera.game.unity.plugin.bootstrap;

import android.app.Application;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

import com.yz.game.plugin.open.YZPlatformSDKProtocol;

import java.lang.reflect.Method;

public final class AdapterLoader {

	private AdapterLoader() {
	}

	/**
	 * 在Application中进行调用的初始化，反射加载平台SDK适配器，调用其无参的静态方法：alloc()
	 */
	public static void init(Application application) {
		LDContextHelper.init(application);
		try {
			Class<?> clz = Class.forName("com.yz.game.open.YZPlatformSDKAdapter");
			Method alloc = clz.getMethod("alloc");
			YZPlatformSDKProtocol sdk = (YZPlatformSDKProtocol) alloc.invoke(clz);
			PlatformSdkProxy.getInstance().setSdk(sdk);
		} catch (Exception e) {
			// Any failure, including one thrown by the adapter's init inside setSdk, is only
			// printed and init returns normally.
			e.printStackTrace();
		}
	}

}
