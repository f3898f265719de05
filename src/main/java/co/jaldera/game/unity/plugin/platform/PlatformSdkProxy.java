/*
 * Single forwarding point for the platform SDK. Every protocol call is passed to the delegate
 * installed by setSdk. The delegate starts as the protocol's NULL object, so calls made before an
 * adapter is installed reach that object rather than a null reference. setSdk reads game info from
 * PluginContext, so that info must be set first. pay records the caller's payment delegate before
 * forwarding.
 */
package co.jaldera.game.unity.plugin.platform;

import android.app.Activity;
import android.content.Context;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.context.PluginContext;

import com.yz.game.plugin.open.YZPlatformSDKProtocol;
import com.yz.game.plugin.open.delegate.GameExitDelegate;
import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;
import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;
import com.yz.game.plugin.open.model.GameInfo;

import java.util.HashMap;

/**
 * <p>Title: PlatformSdkProxy.java</p>
 * 平台SDK的代理，负责SDK的初始化及调用转发
 */
public final class PlatformSdkProxy implements YZPlatformSDKProtocol {

	/**
	 * setSdk keeps this non-null by replacing a null argument with NULL.
	 */
	private YZPlatformSDKProtocol delegate = NULL;
	private HashMap payMap;
	private static PlatformSdkProxy instance;
	/**
	 * Last payment delegate passed to pay, with null replaced by LDPaymentEventDelegate.NULL.
	 */
	private LDPaymentEventDelegate payDelegate = LDPaymentEventDelegate.NULL;

	private PlatformSdkProxy() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static PlatformSdkProxy getInstance() {
		if (instance == null) {
			instance = new PlatformSdkProxy();
		}
		return instance;
	}

	private void setPayDelegate(LDPaymentEventDelegate payDelegate) {
		if (payDelegate == null) {
			this.payDelegate = LDPaymentEventDelegate.NULL;
		} else {
			this.payDelegate = payDelegate;
		}
	}

	private static Context getContext() {
		return LDContextHelper.getContext();
	}

	private LDPaymentEventDelegate getPayDelegate() {
		return payDelegate;
	}

	private HashMap newMap() {
		return new HashMap();
	}

	@Override
	public void OnlinoTime(String username, String uid) {
		delegate.OnlinoTime(username, uid);
	}

	@Override
	public void TaskGame(String username, String uid) {
		delegate.TaskGame(username, uid);
	}

	/**
	 * Only a non-null adapter is initialized, using the GameInfo currently stored in
	 * PluginContext. Installing the same adapter twice calls its init twice.
	 */
	public void setSdk(YZPlatformSDKProtocol sdk) {
		if (sdk == null) {
			this.delegate = NULL;
		} else {
			this.delegate = sdk;
			sdk.init(PluginContext.getInstance().getGameInfo());
		}
	}

	@Override
	public void exchangeAccount(Activity activity, LDLoginEventDelegate loginDelegate) {
		delegate.exchangeAccount(activity, loginDelegate);
	}

	@Override
	public void findPwd(Activity activity) {
		delegate.findPwd(activity);
	}

	/**
	 * These identifiers come straight from the adapter. LoginRequest sends getAppID as gameid and
	 * getPlatID as plat.
	 */
	@Override
	public String getAppID() {
		return delegate.getAppID();
	}

	@Override
	public String getPlatID() {
		return delegate.getPlatID();
	}

	@Override
	public int getPsPackage() {
		return delegate.getPsPackage();
	}

	@Override
	public String getSSID() {
		return delegate.getSSID();
	}

	@Override
	public String getUUID() {
		return delegate.getUUID();
	}

	/**
	 * Does nothing, because the adapter is initialized by setSdk and not through the proxy's own
	 * init.
	 */
	@Override
	public void init(GameInfo gameInfo) {
	}

	@Override
	public boolean isLogin() {
		return delegate.isLogin();
	}

	@Override
	public void login(Activity activity, LDLoginEventDelegate loginDelegate) {
		delegate.login(activity, loginDelegate);
	}

	@Override
	public boolean onFinish(Activity activity, GameExitDelegate exitDelegate) {
		return delegate.onFinish(activity, exitDelegate);
	}

	@Override
	public void onGame(Activity activity) {
		delegate.onGame(activity);
	}

	@Override
	public void openShare(Activity activity, String title, String description, String iconUrl, String jumpUrl) {
		delegate.openShare(activity, title, description, iconUrl, jumpUrl);
	}

	/**
	 * Remembers the payment delegate, with NULL substituted for null, then forwards the call with
	 * its arguments unchanged.
	 */
	@Override
	public void pay(Activity activity, float amount, String productID, LDPaymentEventDelegate payDelegate) {
		if (payDelegate == null) {
			this.payDelegate = LDPaymentEventDelegate.NULL;
		} else {
			this.payDelegate = payDelegate;
		}
		
		delegate.pay(activity, amount, productID, payDelegate);
	}

	@Override
	public void userInfo(Activity activity) {
		delegate.userInfo(activity);
	}

}
