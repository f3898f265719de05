/*
 * Base for request tasks. Each subclass turns its own fields into an HTTP call in build, starting
 * from the shared parameters made by buildCommonParams. Those parameters are the game's app id
 * under both "plat" and "appid", plus the device id and channel id from the device helper.
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.model.GameParamsInfo;

public abstract class BaseRequestTask{

	protected static void prepare() {

	}

	protected static LDRequestParams buildCommonParams() {
		GameParamsInfo appParams = GameParamsManager.getInstance().getGameParamsInfo();
		LDRequestParams params = new LDRequestParams();
		params.put("plat", appParams.getAppId());
		params.put("appid", appParams.getAppId());
		params.put("imei", LDDeviceInfoHelper.defaultHelper().getDriverId());
		params.put("cid", LDDeviceInfoHelper.defaultHelper().getChannelID());
		return params;
	}

	protected BaseRequestTask() {
		super();
	}

	public abstract LDRequestHandle build(LDResponseHandle handler);
}
