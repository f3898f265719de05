/*
 * Reports a user's online time by GET. build starts from the common parameters and overwrites
 * "cid". It then adds device details (driver id, OS, app version code, IP, model, network type, OS
 * version, resolution), the user id, the online time, a fixed "mode" of "1", and a "cert" value
 * derived from channel id, driver id, OS and version.
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.extend.MD5Encode;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.model.GameParamsInfo;

public class OnlineGameTask extends BaseRequestTask {

	private String userId;
	private String onlineTime;

	private OnlineGameTask(String userId, String time) {
		super();
		this.userId = userId;
		this.onlineTime = time;
	}

	public static OnlineGameTask allocTask(String userId, String time) {
		return new OnlineGameTask(userId, time);
	}

	@Override
	public LDRequestHandle build(LDResponseHandle handler) {
		String cid = LDDeviceInfoHelper.defaultHelper().getChannelID();
		String driverid = LDDeviceInfoHelper.defaultHelper().getDriverId();
		String os = "android";
		// The version code is turned into a string so that the same text goes into both the
		// parameters and the cert input.
		String version = new StringBuilder().append(LDDeviceInfoHelper.defaultHelper().getAppVersionCode()).toString();

		LDRequestParams params = buildCommonParams();
		GameParamsInfo appParams = GameParamsManager.getInstance().getGameParamsInfo();
		params.put("cid", cid);
		params.put("driverid", driverid);
		params.put("os", os);
		params.put("version", version);

		// cert is the MD5 of the table-based Base64 encoding of cid, driverid, "android" and
		// version joined with no separators. Any change to these four values, or to their order,
		// gives a different cert.
		String cert = MD5Encode.getMD5Str(ObfuseTableBase64.encode(new StringBuilder().append(cid).append(driverid).append("android").append(version).toString()));
		params.put("cert", cert);
		System.out.println("cert"+cert);
		params.put("gameid", appParams.getAppId());
		params.put("ip", LDDeviceInfoHelper.defaultHelper().getLocalIpAddress());
		params.put("uid", userId);
		params.put("model", LDDeviceInfoHelper.defaultHelper().getMobileType());
		params.put("net", LDDeviceInfoHelper.defaultHelper().getCurrentNetType());
		params.put("osversion", LDDeviceInfoHelper.defaultHelper().getMobileVersion());
		params.put("resolution", LDDeviceInfoHelper.defaultHelper().getResolution());
		params.put("onlinetime", onlineTime);
		params.put("mode", "1");
		System.out.println("driverid"+driverid);
		String URL = "http://stat.api.sdkvendor.example/regstat/onlinetime.html";
		return LDHttpClient.get(URL, params, handler);
	}

}
