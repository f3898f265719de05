/*
 * Login delegate that, on success, gathers platform, channel, device and app details and sends
 * them to the named Unity object as one LoginSuccess event; onBackToGame takes no action.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.game.unity.plugin.model.CallbackEvent;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.platform.SmsPayManager;
import co.jaldera.game.unity.plugin.util.EventDispatcher;
import co.jaldera.game.unity.plugin.util.cropview.ChannelIdProvider;

import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;

final class LoginSuccessDelegate implements LDLoginEventDelegate {
    private final String gameObjectName;
    
    LoginSuccessDelegate(String gameObjectName) {
		this.gameObjectName = gameObjectName;
    }
    
    public final void onLoginSuccess() {
		
		PlatformSdkProxy sdk = PlatformSdkProxy.getInstance();
		String appVersion = LDDeviceInfoHelper.defaultHelper().getAppVersionName();
		// SMS payment readiness travels as the string "1" when ready and "0" otherwise.
		String isSmsOpened = SmsPayManager.getInstance().isSmsReady()? "1" : "0";
		
		// The argument order is the field order the Unity side receives: platform id, channel id,
		// UUID, IMSI, app version, SMS flag, package, SSID, then device id.
		EventDispatcher.sendToUnity(gameObjectName, 
				CallbackEvent.LoginSuccess,
				PlatformSdkProxy.getInstance().getPlatID(),
				ChannelIdProvider.getChannelId(),
				sdk.getUUID(),
				LDDeviceInfoHelper.defaultHelper().getImsi(),
				appVersion,
				isSmsOpened,
				PlatformSdkProxy.getInstance().getPsPackage(),
				PlatformSdkProxy.getInstance().getSSID(),
				LDDeviceInfoHelper.defaultHelper().getDriverId());
    }

    public final void onBackToGame() {
    	
    }
}
