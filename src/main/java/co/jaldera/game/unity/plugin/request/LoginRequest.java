/*
 * Builds the account login request and sends it as an HTTP GET to the URL given at creation. It
 * gathers channel, device, version and network details from LDDeviceInfoHelper, the platform and
 * game ids from PlatformSdkProxy, and the caller's uid. It also adds a cert value derived from
 * several of those parameters, and the caller's response handle receives the reply.
 */
package co.jaldera.game.unity.plugin.request;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.extend.MD5Encode;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.request.base.RequestBase;

/**
 * <p>Title: LoginRequest.java</p>
 * <p>账号登录</p>
 * 
 */
public final class LoginRequest extends RequestBase {

	private String uid;
	private String url;

	private LoginRequest(String uid, String url) {
		this.uid = uid;
		this.url = url;
	}

	public static LoginRequest create(String uid, String url) {
		return new LoginRequest(uid, url);
	}
    
	@Override
	public LDRequestHandle send(LDResponseHandle responseHandle) {
		
		LDDeviceInfoHelper.defaultHelper();
		String channelId = LDDeviceInfoHelper.getChannelID();
		String driverId = LDDeviceInfoHelper.defaultHelper().getDriverId();
		// Concatenating with an empty string turns the int version code into text, so 5 becomes
		// the string 5.
		String versionCode = LDDeviceInfoHelper.defaultHelper().getAppVersionCode() + "";
		
		LDRequestParams params = new LDRequestParams();
		params.put("plat", PlatformSdkProxy.getInstance().getPlatID());
		params.put("cid", channelId);
		params.put("driverid", driverId);
		params.put("os", "android");
		params.put("version", versionCode);
		
		// cert is derived from the same values as the cid, driverid, os and version parameters,
		// joined in that order with no separator, passed through ObfuseTableBase64.encode and then
		// hashed with MD5Encode. For example, channel 10, driver abc and version 5 give the input
		// 10abcandroid5.
		StringBuilder ds = new StringBuilder();
		ds.append(channelId).append(driverId).append("android").append(versionCode);
		String cert = ds.toString();
		String encode = ObfuseTableBase64.encode(cert);
		String getMD5Str = MD5Encode.getMD5Str(encode).toString();
		params.put("cert", getMD5Str);
		
		params.put("gameid", PlatformSdkProxy.getInstance().getAppID());
		LDDeviceInfoHelper.defaultHelper();
		params.put("ip", LDDeviceInfoHelper.getLocalIpAddress());
		params.put("uid", uid);
		
		params.put("model", LDDeviceInfoHelper.defaultHelper().getMobileType());
		LDDeviceInfoHelper.defaultHelper();
		params.put("net", LDDeviceInfoHelper.getCurrentNetType());
		params.put("osversion", LDDeviceInfoHelper.defaultHelper().getMobileVersion());
		LDDeviceInfoHelper.defaultHelper();
		params.put("resolution",LDDeviceInfoHelper.getResolution());
		System.out.println("------登录接口调用了------");
		System.out.println("gameid"+PlatformSdkProxy.getInstance().getAppID());
		return LDHttpClient.get(url, params, responseHandle);
	}
}
