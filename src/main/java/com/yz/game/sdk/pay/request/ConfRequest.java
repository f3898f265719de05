/*
 * Builds a POST to Urls.confUrl with no parameters. Unlike CheckerRequest it adds no common
 * parameters, and the reply goes to whatever response handle the caller passes.
 */
package com.yz.game.sdk.pay.request;

import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.net.BaseRequestTask;

public final class ConfRequest extends BaseRequestTask {

    private ConfRequest() {
    }

    public static ConfRequest create() {
        return new ConfRequest();
    }

    @Override
    public final LDRequestHandle build(LDResponseHandle handle) {
        return LDHttpClient.post(Urls.confUrl, null, handle);
    }

}
