/*
 * Builds a fresh map on every call, so each call reads the current values. The app id comes from
 * GameParamsManager, the device and channel ids from the device helper, and uuid and ssid from the
 * current session. The single instance keeps no state of its own.
 */
package com.yz.core.transaction.config;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;

import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every pay request carries: the game's app id, the device and channel, and the
 * logged-in user's session.
 */
public final class TransactionConfig {

	private static final TransactionConfig instance = new TransactionConfig();

	private TransactionConfig() {
	}

	public static TransactionConfig getInstance() {
		return instance;
	}

	public Map<String, String> getCommonParams() {
		Map<String, String> params = new HashMap<String, String>();
		String appId = GameParamsManager.getInstance().getGameParamsInfo().getAppId();
		params.put("appid", appId);
		params.put("plat", appId);
		params.put("imei", LDDeviceInfoHelper.defaultHelper().getDriverId());
		params.put("cid", LDDeviceInfoHelper.getChannelID());
		Session session = SessionManager.getInstance().getSession();
		// Before login there is no session, and the map then lacks uuid and ssid instead of
		// holding nulls.
		if (session != null) {
			params.put("uuid", session.getUuid());
			params.put("ssid", session.getSsid());
		}
		return params;
	}
}
