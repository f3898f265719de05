/*
 * Network action that sends a phone number and code, with the uuid and ssid, for checking, and
 * reports through a RequestCallback. Callers build it with create and attach a callback. runCore
 * fires onStart, then starts the check task, whose reply goes to a CheckVerifyResponse bound to
 * this action.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;

import com.yz.game.sdk.net.CheckVerifyTask;

public final class NetworkRequestAction extends LDNetworkAction {

    private final String uuid;
    private final String ssid;
    private final String phone;
    private final String code;

    /**
     * Never null, because setCallback swaps null for the no-op EMPTY.
     */
    RequestCallback handler = RequestCallback.EMPTY;

    private NetworkRequestAction(String uuid, String ssid, String phone, String code) {
        this.uuid = uuid;
        this.ssid = ssid;
        this.phone = phone;
        this.code = code;
    }

    public final static NetworkRequestAction create(String uuid, String ssid, String phone, String code) {
        return new NetworkRequestAction(uuid, ssid, phone, code);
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
        handler.onStart();
        mRequestHandle = CheckVerifyTask.allocTask(uuid, ssid, phone, code).build(new CheckVerifyResponse(this));
    }

    @Override
    public final LDAction setDelegate(LDActionDelegate delegate) {
        // A delegate that is not a RequestCallback throws ClassCastException here; null passes the
        // cast and becomes EMPTY.
        return this.setCallback((RequestCallback) delegate);
    }
}
