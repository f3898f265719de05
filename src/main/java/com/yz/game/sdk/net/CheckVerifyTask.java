/*
 * Posts a mobile number and a verification code, together with the caller's uuid and ssid, on top
 * of the common parameters so the code can be checked. Instances come only from allocTask and
 * their fields are final. build can be called again to send the same request with another handler.
 */
package com.yz.game.sdk.net;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

public final class CheckVerifyTask extends BaseRequestTask {

    private final String mobileNo;
    private final String verifyCode;
    private final String uuid;
    private final String ssid;

    private CheckVerifyTask(String uuid, String ssid, String mobileNo, String verifyCode) {
        super();
        this.uuid = uuid;
        this.ssid = ssid;
        this.mobileNo = mobileNo;
        this.verifyCode = verifyCode;
    }

    /**
     * The argument names differ from the field names: phone becomes mobileNo and vcode becomes
     * verifyCode.
     */
    public static CheckVerifyTask allocTask(String uuid, String ssid, String phone, String vcode) {
        return new CheckVerifyTask(uuid, ssid, phone, vcode);
    }

    @Override
    public final LDRequestHandle build(LDResponseHandle handler) {
        LDRequestParams params = buildCommonParams();
        params.put("mobileno", mobileNo);
        params.put("uuid", uuid);
        params.put("ssid", ssid);
        params.put("verifyCode", verifyCode);
        String URL="https://accounts.partnersdk.example/opensdk/my/yk/checkVerify.do";
        return LDHttpClient.post(URL, params, handler);
    }
}
