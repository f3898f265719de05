/*
 * Holds the Alipay parameters that a server reply supplies, read from JSON by fromJson. Once all
 * four are non-empty, submit copies them, with an order id, into PayConfig. AlipayCheckCallback
 * uses submit's result to decide whether to go on with the payment.
 */
package com.yz.game.sdk.pay.config;

import android.text.TextUtils;

import co.jaldera.foundation.protocol.LDJsonInitializer;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝充值所必须。
 * 通过充值接口获得。
 */
public final class AlipayOrderParams implements LDJsonInitializer {

    private String callbackUrl;

    private String rsaPrivateKey;
    private String partner;
    private String seller;


    public final AlipayOrderParams fromJson(JSONObject json) throws JSONException {
        // getString throws JSONException when any of the four keys is missing. The callback URL
        // arrives URL-encoded and is decoded here.
        callbackUrl = URLDecoder.decode(json.getString("callbackurl"));
        rsaPrivateKey = json.getString("rsaprivate");
        partner = json.getString("partner");
        seller = json.getString("seller");

        return this;
    }

    /**
     * 参数有效时交给支付配置
     */
    public final boolean submit(String orderId) {
        // A null or empty field leaves PayConfig untouched and returns false.
        if (isModelValid()) {
            PayConfig.setup(orderId, partner, seller, rsaPrivateKey, callbackUrl);
            return true;
        }
        return false;
    }

    @Override
    public final Object initWithJsonMap(JSONObject json) throws JSONException {
        return fromJson(json);
    }

    @Override
    public final boolean isModelValid() {
        return !TextUtils.isEmpty(callbackUrl) &&
                !TextUtils.isEmpty(rsaPrivateKey) &&
                !TextUtils.isEmpty(partner) &&
                !TextUtils.isEmpty(seller);
    }

}
