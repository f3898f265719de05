/*
 * Handles the reply to a bind made through a visitor login request. It replaces the current
 * session with the returned uuid and ssid, reports the uuid and bind value to the request's bind
 * callback, then signals completion. Unlike the login and switch handlers, it saves no account
 * entry.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.AccountFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class BindAccountResponse extends JsonResponseHandle {

    private VisitorLoginRequest owner;

    BindAccountResponse(VisitorLoginRequest owner) {
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String uuid = jsonObject.getString("uuid");
            String ssid = jsonObject.getString("ssid");
            String bind = jsonObject.getString("bind");
            SessionManager.getInstance().setSession(AccountFactory.getInstance().createSession(uuid, ssid));
            // The bind value fills the second parameter of onBindSuccess.
            owner.bindCallback.onBindSuccess(uuid, bind);
            owner.dispatchOnExecuteCompleteEvent();
        } catch (JSONException e) {
            e.printStackTrace();
            this.onFail();
        }
    }

    @Override
    protected final void onFailure(String failMsg) {
        owner.bindCallback.onBindFail(failMsg);
        owner.dispatchOnExecuteCompleteEvent();
    }
}
