/*
 * Runnable posted when no update is needed: it closes the owner's loading dialog, then starts an
 * account exchange or a normal login on the platform SDK, using a CallbackCenter delegate bound to
 * the Unity object.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;

final class LoginTask implements Runnable {
	private final String gameObjectName;
	private final boolean exchangeAccount;
	private LoginFlowController owner;
	
	LoginTask(LoginFlowController owner, String gameObjectName, boolean exchangeAccount) {
		this.owner = owner;
		this.gameObjectName = gameObjectName;
		this.exchangeAccount = exchangeAccount;
	}
	
	public final void run() {
		// Clearing the field after the dismiss lets ShowLoadingTask create a fresh dialog the next
		// time loading is shown.
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
			owner.loadingDialog = null;
		}
		
		PlatformSdkProxy sdk = PlatformSdkProxy.getInstance();
		LDLoginEventDelegate delegate = CallbackCenter.generateLoginEventDelegate(gameObjectName);
		if (exchangeAccount) {
			sdk.exchangeAccount(CallbackCenter.getActivity(), delegate);
		} else {
			sdk.login(CallbackCenter.getActivity(), delegate);
		}
	}
}
