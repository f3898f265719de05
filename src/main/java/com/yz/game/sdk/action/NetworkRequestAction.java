package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.CheckVerifyTask;

/**
 * Generic network action. The four strings go unchanged to CheckVerifyTask.
 */
public final class NetworkRequestAction extends LDNetworkAction {

    private final String url;
    private final String params;
    private final String key;
    private final String sign;

    /**
     * Starts as EMPTY, and setCallback replaces null with EMPTY.
     */
    RequestCallback handler = RequestCallback.EMPTY;

    private NetworkRequestAction(String url, String params, String key, String sign) {
        this.url = url;
        this.params = params;
        this.key = key;
        this.sign = sign;
    }

    public final static NetworkRequestAction create(String url, String params, String key, String sign) {
        return new NetworkRequestAction(url, params, key, sign);
    }

    public final LDAction setCallback(RequestCallback handler) {
        if (handler == null) {
            this.handler = RequestCallback.EMPTY;
        } else {
            this.handler = handler;
        }
        return this;
    }

    @Override
    protected final void runCore() {
        // onStart fires before the request is built.
        handler.onStart();
        mRequestHandle = CheckVerifyTask.allocTask(url, params, key, sign).build(new CheckVerifyResponse(this));
    }

    @Override
    public final LDAction setDelegate(LDActionDelegate delegate) {
        // Throws ClassCastException for a delegate that is not a RequestCallback. Null passes the
        // cast and becomes EMPTY.
        return this.setCallback((RequestCallback) delegate);
    }
}
