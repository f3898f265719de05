/*
 * Runnable that calls the platform SDK's userInfo with CallbackCenter's activity.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

final class UserInfoTask implements Runnable {

	public final void run() {
		PlatformSdkProxy sdk = PlatformSdkProxy.getInstance();
		sdk.userInfo(CallbackCenter.getActivity());
	}
}
