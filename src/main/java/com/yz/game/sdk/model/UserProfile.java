/*
 * Builds a user profile from a JSON object. It stores the avatar URL, uuid, URL-decoded nickname
 * and coin balance as strings, plus two flags that are true only when their integer field equals
 * 1. Validity depends solely on the coin string being non-empty, and that is the one field without
 * a public getter.
 */
package com.yz.game.sdk.model;

import android.text.TextUtils;

import co.jaldera.foundation.protocol.LDJsonInitializer;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfile implements LDJsonInitializer {
    private String avatarUrl;
    private String uuid;
    private String nickname;
    private String xiuCoin;
    private boolean secreted;
    private boolean bindMobile;

    public static UserProfile fromJson(JSONObject jobj) throws JSONException {
        UserProfile inst = new UserProfile();
        inst.avatarUrl = jobj.getString("image");
        inst.uuid = jobj.getString("uuid");
        inst.nickname = URLDecoder.decode(jobj.getString("nickname"));
        inst.xiuCoin = jobj.getString("xiucoin");
        // Any value other than 1, such as 0 or 2, leaves the flag false; a missing key throws
        // instead.
        inst.bindMobile = jobj.getInt("bindmobed") == 1;
        inst.secreted = jobj.getInt("secreted") == 1;
        return inst;
    }

    private String getXiuCoin() {
        return xiuCoin;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final boolean isSecreted() {
        return secreted;
    }

    public final boolean isBindMobile() {
        return bindMobile;
    }

    @Override
    public final Object initWithJsonMap(JSONObject jobj) throws JSONException {
        return fromJson(jobj);
    }

    @Override
    public final boolean isModelValid() {
        // No other field is checked, so a profile with an empty uuid still passes.
        return !TextUtils.isEmpty(xiuCoin);
    }

}
