/*
 * Receives the start of a user profile load and its result, either a parsed profile or a failure.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.model.UserProfile;

public interface UserInfoDelegate extends LDActionDelegate {

    void onStartLoadUserInfo();

    void onSuccessLoadUserInfo(UserProfile userProfile);

    void onFailLoadUserInfo();

    /**
     * Shared no-op delegate.
     */
    UserInfoDelegate EMPTY = new NoOpUserInfoDelegate();
}
