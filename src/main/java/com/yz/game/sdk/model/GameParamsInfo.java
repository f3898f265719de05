/*
 * Immutable holder for the game's app id, app name and callback URL. toProduct passes all three to
 * YZProduct.alloc().init, and only the app id has its own getter.
 */
package com.yz.game.sdk.model;

import com.yz.core.transaction.model.YZProduct;

/**
 * The game's parameters, handed to the SDK at init: its app id, its name and the URL the pay
 * server notifies.
 */
public final class GameParamsInfo {

	private final String appId;
	private final String appName;
	private final String callbackUrl;

	public GameParamsInfo(String appId, String appName, String callbackUrl) {
		this.appId = appId;
		this.appName = appName;
		this.callbackUrl = callbackUrl;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * The product a payment buys: the game itself.
	 */
	public YZProduct toProduct() {
		return YZProduct.alloc().init(appId, appName, callbackUrl);
	}
}
