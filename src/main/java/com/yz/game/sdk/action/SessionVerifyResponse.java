/*
 * Passes the uuid and ssid of a session check reply to the request's callback without touching the
 * stored session, then signals completion. It extends SdkResponseHandle, so the raw reply is
 * checked without the formatting step JsonResponseHandle applies. Parse errors and rejected
 * replies both end in onAuthFail.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.action.response.SdkResponseHandle;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionVerifyResponse extends SdkResponseHandle {

    private SessionVerifyRequest owner;

    SessionVerifyResponse(SessionVerifyRequest owner) {
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String uuid = jsonObject.getString("uuid");
            String ssid = jsonObject.getString("ssid");
            owner.callback.onAuthSuccess(uuid, ssid);
            owner.dispatchOnExecuteCompleteEvent();
        } catch (JSONException e) {
            e.printStackTrace();
            this.onFail();
        }
    }

    @Override
    protected final void onFailure(String failMsg) {
        owner.callback.onAuthFail();
        owner.dispatchOnExecuteCompleteEvent();
    }
}
