/*
 * Sends a login statistic for a user and connection id by GET. allocTask reads a device id from
 * the TalkingData SDK for the current context before it constructs the task. build adds to the
 * common parameters the user id, the connection id under "conid", the driver id under "code" and
 * "os" set to "2".
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.tendcloud.tenddata.TalkingDataGA;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.model.GameParamsInfo;

public class StatTask extends BaseRequestTask {

	private String userId;
	private String connId;
	private String deviceId;

	private StatTask(String userId, String connId, String deviceId) {
		super();
		this.userId = userId;
		this.connId = connId;
	}

	public static StatTask allocTask(String userId, String connId) {
		String deviceId = TalkingDataGA.getDeviceId(LDContextHelper.getContext());
		return new StatTask(userId, connId, deviceId);
	}

	@Override
	public LDRequestHandle build(LDResponseHandle handler) {
		LDRequestParams params = buildCommonParams();
		GameParamsInfo appParams = GameParamsManager.getInstance().getGameParamsInfo();
		{
			// "plat" and "cid" repeat keys that buildCommonParams already set, and they use the
			// same values.
			params.put("plat", appParams.getAppId());
			params.put("gameid", appParams.getAppId());
			params.put("code", LDDeviceInfoHelper.defaultHelper().getDriverId());
			params.put("cid", LDDeviceInfoHelper.defaultHelper().getChannelID());
			params.put("uid", userId);
			params.put("conid", connId);
			params.put("os", "2");
		}
		String URL="http://accounts.sdkvendor.example/stat/login.do";
		return LDHttpClient.get(URL, params, handler);
	}
}
