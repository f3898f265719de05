/*
 * Builds the POST that asks the server about one order. It sends the shared parameters from
 * buildCommonParams plus the order id to Urls.checkerUrl with the given response handle. Instances
 * come only from forOrder.
 */
package com.yz.game.sdk.pay.request;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.net.BaseRequestTask;

import java.net.URLEncoder;

public final class CheckerRequest extends BaseRequestTask {

    private final String orderId;

    private CheckerRequest(String orderId) {
        this.orderId = orderId;
    }

    public static CheckerRequest forOrder(String orderId) {
        return new CheckerRequest(orderId);
    }

    @Override
    public final LDRequestHandle build(LDResponseHandle handle) {
        String url = Urls.checkerUrl;
        // 构建请求参数
        LDRequestParams params = buildCommonParams(); // 公共信息
        // 私有参数
        params.put("", new String(ObfuseTableBase64.encode(URLEncoder.encode(orderId).getBytes())));

        return LDHttpClient.post(url, params, handle);
    }


}
