/*
 * Lists every call a game plugin makes on the platform: login, pay, exit, share and identity
 * lookups. NULL lets callers hold a non-null protocol before a real adapter exists. Its getters
 * return empty strings, 0 or false, and its actions do nothing, so no delegate passed to it is
 * ever called.
 */
package com.yz.game.plugin.open;

import android.app.Activity;

import com.yz.game.plugin.open.delegate.GameExitDelegate;
import com.yz.game.plugin.open.delegate.LDLoginEventDelegate;
import com.yz.game.plugin.open.delegate.LDPaymentEventDelegate;
import com.yz.game.plugin.open.model.GameInfo;

/**
 * <p>Title: YZPlatformSDKProtocol.java</p>
 * 平台SDK适配器的接口，游戏插件通过它调用平台SDK
 */
public interface YZPlatformSDKProtocol {

	/** 没有加载到平台SDK时使用，什么都不做 */
	YZPlatformSDKProtocol NULL = new YZPlatformSDKProtocol() {
		public void OnlinoTime(String username, String uid) {
		}

		public void TaskGame(String username, String uid) {
		}

		public void exchangeAccount(Activity activity, LDLoginEventDelegate loginDelegate) {
		}

		public void findPwd(Activity activity) {
		}

		public String getAppID() {
			// An empty string rather than null, so callers can use the value without a null check.
			return "";
		}

		public String getPlatID() {
			return "";
		}

		public int getPsPackage() {
			return 0;
		}

		public String getSSID() {
			return "";
		}

		public String getUUID() {
			return "";
		}

		public void init(GameInfo gameInfo) {
		}

		public boolean isLogin() {
			// Always false, so callers see a logged-out player.
			return false;
		}

		public void login(Activity activity, LDLoginEventDelegate loginDelegate) {
		}

		public boolean onFinish(Activity activity, GameExitDelegate exitDelegate) {
			// Returns false without calling exitDelegate, unlike the adapter, which returns true
			// after handing the exit to it.
			return false;
		}

		public void onGame(Activity activity) {
		}

		public void openShare(Activity activity, String title, String description, String iconUrl, String jumpUrl) {
		}

		public void pay(Activity activity, float amount, String productID, LDPaymentEventDelegate payDelegate) {
		}

		public void userInfo(Activity activity) {
		}
	};

	/**
	 * Spelled OnlinoTime here; the adapter forwards it to the SDK's OnlineGame.
	 */
	void OnlinoTime(String username, String uid);

	void TaskGame(String username, String uid);

	void exchangeAccount(Activity activity, LDLoginEventDelegate loginDelegate);

	void findPwd(Activity activity);

	String getAppID();

	String getPlatID();

	int getPsPackage();

	String getSSID();

	String getUUID();

	void init(GameInfo gameInfo);

	boolean isLogin();

	void login(Activity activity, LDLoginEventDelegate loginDelegate);

	boolean onFinish(Activity activity, GameExitDelegate exitDelegate);

	void onGame(Activity activity);

	void openShare(Activity activity, String title, String description, String iconUrl, String jumpUrl);

	void pay(Activity activity, float amount, String productID, LDPaymentEventDelegate payDelegate);

	void userInfo(Activity activity);
}
